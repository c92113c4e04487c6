/*
 * A Runnable that sets its view to GONE when run, whatever kind it was built with.
 */
package unnamed;

import android.view.View;

/** End action of a fade-out: kind 26 hides the faded view (GONE) once it is transparent. */
public final class AlphaEndAction implements Runnable {
    public final int kind;
    public final View view;

    public AlphaEndAction(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
