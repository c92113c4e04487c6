/*
 * Looks up a colour resource with the theme-aware Context.getColor on API 23 and above, and with
 * Resources.getColor on older releases.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Reads a colour resource with the context's theme.
 */
public final class ColorResolver {

    public static int resolve(Context context, int colorRes) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(colorRes);
        }
        return context.getResources().getColor(colorRes);
    }
}
