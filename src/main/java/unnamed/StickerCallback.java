/*
 * Wraps another ResultListener to track a busy flag. Constructing it sets busyState true, so it
 * must be made when the task is queued, and onResult clears the flag before anything else.
 */
package unnamed;

import es.garterio.emojieditor.model.StickerPack;

/**
 * Result of a sticker task of the pack screen (CreateStickerTask through TaskRunnable kind 28).
 * The screen counts as busy from this callback's creation (when the task is queued) until the
 * result arrives; then the result goes on to `next`, which handles a failure too.
 */
public final class StickerCallback implements ResultListener {
    public final EditPackFragment fragment;
    public final StickerPack pack;
    public final ResultListener next;

    public StickerCallback(EditPackFragment fragment, StickerPack pack, ResultListener next) {
        this.fragment = fragment;
        this.pack = pack;
        this.next = next;
        fragment.editPackViewModel.busyState.setValue(Boolean.TRUE);
    }

    @Override
    public final void onResult(Object value, Object error) {
        fragment.editPackViewModel.busyState.setValue(Boolean.FALSE);
        // Once the fragment is detached, the flag is still cleared but next is not called, so no
        // UI work runs without an activity.
        if (fragment.getActivity() == null) {
            return;
        }
        next.onResult(value, error);
    }
}
