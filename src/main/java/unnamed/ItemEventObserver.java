package unnamed;

/**
 * Events of ItemListViewModel for ItemListFragment. Kind 0: a tapped item becomes the edited one.
 * Kind 1: {item, hue} sets the item's hue and recolours its sticker.
 */
public final class ItemEventObserver implements Observer {
    public final ItemListFragment fragment;
    public final int kind;

    public ItemEventObserver(ItemListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (value == null) {
            return;
        }
        switch (kind) {
            case 0:
                fragment.detailViewModel.stateData.setValue(value);
                return;
            default:
                Object[] change = (Object[]) value;
                ClipartItem item = (ClipartItem) change[0];
                item.hue = (Integer) change[1];
                if (fragment.getParentFragment() instanceof ToolHost) {
                    ((EditorFragment) fragment.getParentFragment()).applyColorFilter(item, item.hue);
                }
                return;
        }
    }
}
