/*
 * Routes colour panel row taps and hue changes to the detail view model and handles the pack
 * screen's delete menu item, picking behaviour by kind and casting owner to the matching screen.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Toolbar;

import es.garterio.emojieditor.R;

/**
 * Menu/selection callbacks chosen by kind. Kind 21: rows of the colour panel (owner
 * ItemListFragment), onItemClicked/onHueChanged. Kind 24: the pack screen's toolbar menu (owner
 * EditPackFragment); "delete pack" asks for confirmation, whose result comes back as request 101.
 */
public final class ColorChangedAdapter implements Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final Object owner;

    public ColorChangedAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Kind 21: a row of the colour panel (owner ItemListFragment) was tapped. */
    public final void onItemClicked(ClipartItem item) {
        ((ItemListFragment) owner).detailViewModel.actionEvent.setValue(item);
    }

    /** Kind 21: a row's hue slider moved. */
    public final void onHueChanged(ClipartItem item, int hue) {
        ((ItemListFragment) owner).detailViewModel.changeEvent.setValue(new Object[]{item, hue});
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 24: {
                EditPackFragment fragment = (EditPackFragment) owner;
                // Only the delete pack item is handled; returning false for any other item leaves
                // it to other handlers.
                if (item.getItemId() == R.id.action_delete_pack) {
                    MessageDialogFragment dialog = MessageDialogFragment.newInstance(
                            R.string.delete_pack_title, fragment.getString(R.string.delete_pack_message));
                    // Request code 101 tags the dialog's answer so the fragment can tell it apart
                    // when the confirmation comes back.
                    dialog.setTarget(101, fragment);
                    dialog.show(fragment.getParentFragmentManager());
                    return true;
                }
                return false;
            }
            default:
                // Any kind other than 24, including 21, consumes no menu clicks.
                return false;
        }
    }
}
