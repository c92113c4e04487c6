package unnamed;

/**
 * Owner of the text panel's add button (EditorClickListener kind 7): the panel's state and the
 * panel.
 */
public final class EditorPresenterTwo {
    public final ListenerSet presenter;
    public final TextToolFragment cacheStore;

    public EditorPresenterTwo(ListenerSet presenter, TextToolFragment cacheStore) {
        this.presenter = presenter;
        this.cacheStore = cacheStore;
    }
}
