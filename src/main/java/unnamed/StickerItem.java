package unnamed;

/**
 * What a sticker view in the editor shows; the view is tagged with its item, so the item is found
 * through findViewWithTag and saved with the edition.
 */
public class StickerItem {
}
