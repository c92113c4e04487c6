/*
 * Plain data holder; FancyTextToolFragment fills it and posts it to the editor.
 */
package unnamed;

/** A fancy text sticker: text, size and the art style (colours, mask, shadow, stroke, font). */
public final class FancyTextItem extends StickerItem {
    public String text;
    public int textSize;
    public FancyTextStyle style;
}
