/*
 * Plain data for a text sticker, loaded back into TextToolState by the text panel's update method.
 */
package unnamed;

/** A text sticker: text, size in sp, colour, style (NORMAL or with a background span) and weight. */
public final class TextItem extends StickerItem {
    public String text;
    public int textSize;
    public int textColor;
    public TextAlignment textType;
    public boolean bold;
}
