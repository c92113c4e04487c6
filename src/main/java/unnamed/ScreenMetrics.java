/*
 * Static helper that reads pixel sizes from the context's display metrics; it cannot be
 * instantiated.
 */
package unnamed;

import android.content.Context;

/**
 * Screen size helpers.
 */
public final class ScreenMetrics {
    private ScreenMetrics() {
    }

    /** Width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
