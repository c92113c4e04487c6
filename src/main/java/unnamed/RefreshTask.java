/*
 * A Runnable that calls applyTextType on its TextStickerView each time it runs.
 */
package unnamed;

import es.garterio.emojieditor.editor.ui.common.TextStickerView;

/**
 * Kind 6: re-applies a TextStickerView's style after its settings changed.
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final TextStickerView view;

    public RefreshTask(int kind, TextStickerView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        view.applyTextType();
    }
}
