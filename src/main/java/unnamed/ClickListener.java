/*
 * Sends the pack screen back to the main screen on click, first flagging a pending add when kind
 * is 0.
 */
package unnamed;

import android.view.View;

/**
 * Clicks of the pack screen. Kind 0: the add-to-WhatsApp button (leave the screen asking WhatsApp
 * to add the pack once); any other kind: the toolbar's navigation (back) button.
 */
public final class ClickListener implements View.OnClickListener {
    public final EditPackFragment fragment;
    public final int kind;

    public ClickListener(EditPackFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The flag is set before leaving so it is already true when returnToMainScreen
                // runs.
                fragment.pendingAdd = true;
                fragment.returnToMainScreen();
                return;
            default:
                fragment.returnToMainScreen();
                return;
        }
    }
}
