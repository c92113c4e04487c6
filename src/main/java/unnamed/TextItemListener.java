/*
 * The text panel implements this and forwards both items to the editor.
 */
package unnamed;

/**
 * Receives a text sticker from the text panel: the new item and the one it replaces (null = a new
 * sticker).
 */
public interface TextItemListener {
    void accept(TextItem newItem, StickerItem oldItem);
}
