/*
 * Holds the FancyTextStickerView; FancyTextToolFragment reads and sets its text through this
 * field.
 */
package unnamed;

import es.garterio.emojieditor.editor.ui.common.FancyTextStickerView;

/**
 * The view of a fancy text preview fragment (StickerFragment, ArtFragment).
 */
public final class FancyTextBinding {
    public final FancyTextStickerView stickerView;

    public FancyTextBinding(FancyTextStickerView stickerView) {
        this.stickerView = stickerView;
    }
}
