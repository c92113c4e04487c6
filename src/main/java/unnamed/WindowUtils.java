/*
 * Resolves a colour resource through ColorResolver and sets it on the status bar, then passes the
 * same resource id on to BarStyler.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity with a colour resource.
 */
public final class WindowUtils {

    public static void applyColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // Without this flag the status bar colour set next is ignored.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorResolver.resolve(activity, colorRes));
        BarStyler.apply(activity, colorRes);
    }
}
