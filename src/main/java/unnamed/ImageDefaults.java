package unnamed;

/**
 * Where a sticker saved to the gallery goes, in AdUtils.saveImageToGallery's argument order:
 * DEFAULT_MIME_TYPE is passed as the Pictures sub-folder, DEFAULT_FOLDER as the file name prefix.
 */
public final class ImageDefaults {
    public static final String DEFAULT_MIME_TYPE = "EmojiEditor";
    public static final String DEFAULT_FOLDER = "sticker";

    private ImageDefaults() {
    }
}
