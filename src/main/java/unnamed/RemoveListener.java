/*
 * A single callback called with the sticker item to take out of the editor.
 */
package unnamed;

/**
 * Removes a sticker from the editor.
 */
public interface RemoveListener {
    void onRemove(StickerItem item);
}
