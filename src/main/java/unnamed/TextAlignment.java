/*
 * This value is stored in TextItem.textType and TextToolState.alignment; the default is NORMAL.
 */
package unnamed;

/**
 * How a text sticker is drawn: NORMAL with outline and shadow, BACKGROUND over a filled span.
 */
public enum TextAlignment {
    NORMAL,
    BACKGROUND
}
