package unnamed;

import android.view.View;

import es.garterio.emojieditor.R;

public final class ClickHandler
implements View.OnClickListener
{
    /**
     * Kind 0 opens the pack action dialog and any other kind opens the details dialog.
     */
    public final int kind;
    public final PackGridAdapter owner;

    public ClickHandler(PackGridAdapter owner, int n) {
        this.kind = n;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PackGridAdapter owner = this.owner;
        switch (kind) {
            case 0: {
                DelegatingTaskHolder holder = owner.holder;
                // A click does nothing while no listener is attached.
                if (holder != null) {
                    Boolean busy = (Boolean) ((EditPackFragment) holder.delegate).editPackViewModel.busyState.getValue();
                    Boolean fallback = Boolean.FALSE;
                    // A null busy state counts as not busy. The dialog opens only while not busy.
                    if (!(busy == null ? fallback : busy)) {
                        Fragment fragment = (EditPackFragment) holder.delegate;
                        AddStickerDialog dialog = AddStickerDialog.newInstance();
                        // Request code 1023 routes the dialog result back to this fragment.
                        dialog.setTarget(1023, fragment);
                        dialog.show(fragment.getParentFragmentManager());
                    }
                }
                return;
            }
            default: {
                DelegatingTaskHolder holder = owner.holder;
                if (holder != null) {
                    EditPackFragment fragment = (EditPackFragment) holder.delegate;
                    String tag = EditPackFragment.TAG;
                    // Name and publisher come from the pack current at click time.
                    PackDetailsDialog dialog = PackDetailsDialog.newInstance(fragment.getCurrentPack().name, ((EditPackFragment) holder.delegate).getCurrentPack().publisher, ((EditPackFragment) holder.delegate).getString(R.string.pack_details_title));
                    dialog.setTarget(1, (EditPackFragment) holder.delegate);
                    dialog.show(((EditPackFragment) holder.delegate).getParentFragmentManager(), null);
                }
                return;
            }
        }
    }
}
