/*
 * Sets the status bar and navigation bar to one colour resource. It does nothing below Lollipop,
 * where these window calls do not exist.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status and navigation bars of an activity. */
public final class SystemBars {
    private SystemBars() {
    }

    /** colorRes is a colour resource id (android.R.color.black for the editor). */
    public static void setColor(Activity activity, int colorRes) {
        // setStatusBarColor and setNavigationBarColor arrived in API 21, so older devices keep
        // their default bars.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // getColor(int) resolves the colour without a theme, and an unknown id throws
        // Resources.NotFoundException.
        int color = activity.getResources().getColor(colorRes);
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }
}
