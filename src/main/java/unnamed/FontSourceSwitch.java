package unnamed;

/**
 * Storage of the font catalogue (CategoryLoader kind 1), rebuilt from FontLoader.loadingState: once
 * the fonts are stored (true) the fonts table, before that nothing (null).
 */
public final class FontSourceSwitch implements Transformation {
    public final CategoryLoader owner;

    public FontSourceSwitch(CategoryLoader owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object stored) {
        if (Boolean.TRUE.equals(stored)) {
            return ((FontLoader) owner.source).fontDir.getAll();
        }
        return LiveValues.of(null);
    }
}
