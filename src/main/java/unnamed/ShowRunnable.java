/*
 * Refreshes the pack screen's title and queues the whitelist check, reading all of its state from
 * the fragment when it runs.
 */
package unnamed;

import android.content.Context;

import es.garterio.emojieditor.model.StickerPack;

/**
 * Posted when the pack screen is shown again (EditPackFragment.onResume): puts the pack's name in
 * the toolbar and asks WhatsApp again whether the pack is added (ResultAction kind 3 updates
 * editPackViewModel.addState).
 */
public final class ShowRunnable implements Runnable {
    public final EditPackFragment fragment;
    public final int kind;

    public ShowRunnable(EditPackFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = fragment.getContext();
        // Skips the run when the fragment has no context or its binding is gone, as happens after
        // it detaches.
        if (context == null || fragment.binding == null || fragment.binding.target == null) {
            return;
        }
        StickerPack pack = fragment.getCurrentPack();
        ((FragmentEditorBinding) fragment.binding.target).toolbar.setTitle(pack != null ? pack.name : null);
        if (pack != null && fragment.executors != null) {
            // The check runs on the IO executor; failures go to ErrorHandler kind 0, and the
            // result reaches addState through ResultAction.
            AppExecutors.runAsync(fragment.executors.ioExecutor,
                    new ResultAction(fragment, 3, new ContextReference(context)),
                    new ErrorHandler(fragment, 0));
        }
    }
}
