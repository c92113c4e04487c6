package unnamed;

/**
 * Owner of the text panel's apply button (EditorClickListener kind 6): the panel's state and the
 * panel, which holds the item being edited.
 */
public final class EditorPresenter {
    public final ListenerSet presenter;
    public final TextToolFragment cacheStore;

    public EditorPresenter(ListenerSet presenter, TextToolFragment cacheStore) {
        this.presenter = presenter;
        this.cacheStore = cacheStore;
    }
}
