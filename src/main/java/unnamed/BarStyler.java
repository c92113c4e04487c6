/*
 * Weighs the resolved bar colour into a brightness from 0 to 1 and sets or clears the light status
 * bar flag on the decor view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * Picks dark or light status bar icons so they stay readable on the given bar colour.
 */
public final class BarStyler {

    public static void apply(Activity activity, int colorRes) {
        // The light status bar flag needs API 23, so older devices keep their default icons.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        int color = ColorResolver.resolve(activity, colorRes);
        // Relative luminance of the bar colour; above one half the icons are drawn dark.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255.0;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // White gives 1.0 and sets the flag; pure red gives 0.299 and clears it.
        if (luminance > 0.5) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
