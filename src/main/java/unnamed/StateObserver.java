/*
 * A LiveData observer whose reaction depends on kind. Kind 0 replaces the list adapter's items,
 * and any other value sets the adapter's selection; both redraw the whole list. The adapter is
 * looked up on every change, so changes that arrive before the list exists skip the adapter.
 */
package unnamed;

import java.util.List;

/**
 * Kind 0: the editor's clipart items fill the colour panel's list. Kind 1: the item being edited
 * is marked in the list and becomes the editor's current item.
 */
public final class StateObserver implements Observer {
    public final ItemListFragment fragment;
    public final int kind;

    public StateObserver(ItemListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        ItemAdapter adapter = fragment.listAdapter != null ? (ItemAdapter) fragment.listAdapter.target : null;
        switch (kind) {
            case 0:
                if (adapter != null) {
                    adapter.items = (List) value;
                    adapter.notifyDataSetChanged();
                }
                return;
            default:
                if (adapter != null) {
                    adapter.selectedItem = (ClipartItem) value;
                    adapter.notifyDataSetChanged();
                }
                // A null selection clears the mark in the list but leaves the editor's current
                // item as it was.
                if (value != null) {
                    fragment.editorViewModel.setCurrentItem((ClipartItem) value);
                }
                return;
        }
    }
}
