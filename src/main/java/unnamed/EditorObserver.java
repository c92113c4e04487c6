/*
 * One Observer class serves three streams, told apart by the kind passed at construction. owner is
 * cast to EditorFragment for kinds 0 and 1 and to EditorViewModel otherwise, so owner and kind
 * must be paired correctly or the cast fails.
 */
package unnamed;

import java.util.List;

/**
 * Observers of the editor view model. Kind 0 (EditorFragment): a StickerItem[]{new, old} pair from
 * stickerUpdate adds or replaces a sticker. Kind 1 (EditorFragment): a ClipartItem from colorUpdate
 * gets its hue applied. Kind 2 (EditorViewModel): the stroke list decides canUndo.
 */
public final class EditorObserver implements Observer {
    public final Object owner;
    public final int kind;

    public EditorObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                if (value instanceof StickerItem[]) {
                    StickerItem[] pair = (StickerItem[]) value;
                    // Empty arrays and a null first item are ignored; a one-item array is treated
                    // as an add with no old sticker.
                    if (pair.length > 0 && pair[0] != null) {
                        ((EditorFragment) owner).updateSticker(pair[0], pair.length > 1 ? pair[1] : null);
                    }
                }
                return;
            }
            case 1: {
                if (value instanceof ClipartItem) {
                    ClipartItem item = (ClipartItem) value;
                    ((EditorFragment) owner).applyColorFilter(item, item.hue);
                }
                return;
            }
            default: {
                List strokes = (List) value;
                boolean canUndo = strokes != null && !strokes.isEmpty();
                EditorViewModel model = (EditorViewModel) owner;
                // Writes only when the value differs, so canUndo's observers are not notified for
                // repeated equal values. Example: going from 3 strokes to 2 keeps true and writes
                // nothing.
                if (!Boolean.valueOf(canUndo).equals(model.canUndo.getValue())) {
                    model.canUndo.setValue(canUndo);
                }
            }
        }
    }
}
