/*
 * Completion callback for copying the sticker at slot from into slot to. On success the returned
 * pack becomes the pack view model's value and the edit screen leaves selection mode. On failure
 * only errorHandler runs, so the selection stays open.
 */
package unnamed;

import es.garterio.emojieditor.model.StickerPack;

/**
 * Result of copying the selected sticker `from` into the free slot `to` (multi-selection "copy"):
 * publish the pack and end the selection mode; a failure goes to `errorHandler`.
 */
public final class StickerSlotCallback implements ResultListener {
    public final EditPackFragment fragment;
    public final StickerPack pack;
    public final int from;
    public final int to;
    public final ErrorConsumer errorHandler;

    public StickerSlotCallback(EditPackFragment fragment, StickerPack pack, int from, int to, ErrorConsumer errorHandler) {
        this.fragment = fragment;
        this.pack = pack;
        this.from = from;
        this.to = to;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void onResult(Object value, Object error) {
        // An error takes precedence even if a value is passed as well.
        if (error != null) {
            errorHandler.accept(error);
            return;
        }
        fragment.packViewModel.pack.setValue(value);
        fragment.editPackViewModel.setSelecting(false);
    }
}
