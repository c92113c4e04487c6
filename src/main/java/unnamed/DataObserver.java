package unnamed;

/**
 * The colour panel's reset (ItemListViewModel.dataEvent): the colours saved when the panel was
 * last closed come back.
 */
public final class DataObserver implements Observer {
    public final ItemListFragment fragment;

    public DataObserver(ItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        if (value != null && fragment.editorViewModel != null) {
            fragment.onAction();
        }
    }
}
