package unnamed;

/**
 * Supplies the title kept in a {@link TitleHolder}.
 */
public final class TitleSupplier
        implements TitleProvider {

    public final TitleHolder titleHolder;

    public TitleSupplier(TitleHolder titleHolder) {
        super();
        this.titleHolder = titleHolder;
    }

    @Override
    public final Object getTitle() {
        return (String) this.titleHolder.title;
    }
}
