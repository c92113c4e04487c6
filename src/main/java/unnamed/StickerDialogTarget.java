package unnamed;

/**
 * Marks the fragment that sticker dialogs report to (the pack screen, EditPackFragment).
 */
public interface StickerDialogTarget {
}
