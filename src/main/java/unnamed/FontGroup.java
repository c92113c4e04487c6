package unnamed;

import java.util.List;

/**
 * One group of the server's "typefaces" list: a name and the font file names in it.
 */
public final class FontGroup {
    public String name;
    public List<String> entries;
}
