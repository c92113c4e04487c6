package unnamed;

import es.garterio.emojieditor.model.Font;

/**
 * The platform's own typefaces, offered without any download.
 */
public final class DefaultFonts {
    public static final Font REGULAR = new Font(-1, "default://regular");
    public static final Font BOLD = new Font(-2, "default://bold");

    private DefaultFonts() {
    }
}
