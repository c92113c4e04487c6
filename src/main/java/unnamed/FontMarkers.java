package unnamed;

import es.garterio.emojieditor.model.Font;

/**
 * Entries appended after the downloaded fonts of a list.
 */
public final class FontMarkers {
    public static final Font DEFAULT = DefaultFonts.REGULAR;
    public static final Font CUSTOM = DefaultFonts.BOLD;

    private FontMarkers() {
    }
}
