/*
 * A Runnable that switches a ProgressBar between indeterminate and determinate mode when it runs,
 * so it can be posted to the bar's thread.
 */
package unnamed;

import es.garterio.emojieditor.ui.common.ProgressBar;

/**
 * Mode switch of a ProgressBar, to be posted: kind 0 makes it indeterminate (spinning), kind 1
 * determinate (showing its progress).
 */
public final class ProgressAnimationCallback implements Runnable {

    public final ProgressBar progressBar;

    public final int kind;

    public ProgressAnimationCallback(ProgressBar progressBar, int kind) {
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 0 gives indeterminate; any other kind, not only 1, gives determinate.
        progressBar.setIndeterminate(kind == 0);
    }
}
