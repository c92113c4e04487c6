/*
 * Runnable that calls the handler's a() and then the task's a(), in that order. Both branches of
 * the mode switch do the same, so mode does not change the behaviour.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzi;

public final class PairedRunnable implements Runnable {
    public final int mode;
    public final SaveTask task;
    public final zzi handler;

    public PairedRunnable(SaveTask task, zzi handler, int mode) {
        this.mode = mode;
        this.task = task;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.handler.a();
                this.task.a();
                return;
            default:
                this.handler.a();
                this.task.a();
                return;
        }
    }
}
