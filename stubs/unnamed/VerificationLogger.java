// Stand-in for Play Core's logger: formats messages with a tag and writes them to the Android log.
package unnamed;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

public final class VerificationLogger {
    public final String tag;

    public VerificationLogger(String tag) {
        this.tag = tag;
    }

    public static String format(String tag, String message, Object[] args) {
        String text = message;
        if (args != null && args.length > 0) {
            try {
                text = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                text = message;
            }
        }
        return tag + " : " + text;
    }

    public void info(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, message, args));
        }
    }
}
