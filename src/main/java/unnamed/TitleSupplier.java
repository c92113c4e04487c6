package unnamed;

/**
 * TitleSupplier — fornece o título guardado em um {@link TitleHolder}.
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
        TitleHolder titleHolder = this.titleHolder;
        return (String) titleHolder.title;
    }
}
