package unnamed;

/**
 * Storage of the font catalogue (CategoryLoader kind 1): the fonts table, read again whenever
 * FontLoader.loadingState changes (false when a fetch starts, true once its fonts are stored).
 */
public final class FontSourceSwitch implements Transformation {
    public final CategoryLoader owner;

    public FontSourceSwitch(CategoryLoader owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object stored) {
        // Read again on each change; the stored fonts show also while a fetch runs or after it failed.
        return ((FontLoader) owner.source).fontDao.getAll();
    }
}
