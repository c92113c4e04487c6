/*
 * A click listener for the pack grid whose kind picks the action. Kind 0 opens the add-sticker
 * dialog, and every other kind opens the pack details dialog filled with the current pack's name
 * and publisher. Both dialogs report back to the edit pack fragment held by the adapter's holder.
 * A click does nothing while that holder is null.
 */
package unnamed;

import android.view.View;

import es.garterio.emojieditor.R;

public final class ClickHandler
implements View.OnClickListener
{
    public final int kind;
    public final PackGridAdapter owner;

    public ClickHandler(PackGridAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DelegatingTaskHolder holder = owner.holder;
                if (holder != null) {
                    Boolean busy = (Boolean) ((EditPackFragment) holder.delegate).editPackViewModel.busyState.getValue();
                    // A null busy value counts as not busy, and a busy pack ignores the click.
                    if (!(busy == null ? Boolean.FALSE : busy)) {
                        Fragment fragment = (EditPackFragment) holder.delegate;
                        AddStickerDialog dialog = AddStickerDialog.newInstance();
                        // The result returns to this fragment as step 3 for the first free slot.
                        dialog.setTarget((3 << 8) | CreateStickerTask.FIRST_FREE_SLOT, fragment);
                        dialog.show(fragment.getParentFragmentManager());
                    }
                }
                return;
            }
            default: {
                DelegatingTaskHolder holder = owner.holder;
                if (holder != null) {
                    EditPackFragment fragment = (EditPackFragment) holder.delegate;
                    PackDetailsDialog dialog = PackDetailsDialog.newInstance(fragment.getCurrentPack().name, fragment.getCurrentPack().publisher, fragment.getString(R.string.pack_details_title));
                    // Passes plain code 1 as the target, which differs from the shifted code used
                    // for the add-sticker dialog.
                    dialog.setTarget(1, fragment);
                    dialog.show(fragment.getParentFragmentManager(), null);
                }
                return;
            }
        }
    }
}
