/*
 * Runnable that sets a view's final visibility once a fade animation ends.
 */
package unnamed;

import android.view.View;

/** End action of a panel fade (kind 1): a shown panel ends opaque, a hidden one ends GONE. */
public final class FadeEndAction implements Runnable {
    public final View view;
    public final int kind;
    public final boolean visible;

    public FadeEndAction(View view, int kind, boolean visible) {
        this.view = view;
        this.kind = kind;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (visible) {
            // Alpha is reset to 1 so a shown panel never stays partly faded; a hidden one keeps
            // its alpha.
            view.setAlpha(1f);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
