/*
 * Connects the outputs of PackListViewModel to StickerPackFragment. Kind 0 passes the list to the
 * StickerPackAdapter held in adapterHolder. Any other kind treats a Throwable value as a load
 * failure, which it logs and shows as a short toast.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import es.garterio.emojieditor.R;

import java.util.List;

/**
 * Observers of PackListViewModel for StickerPackFragment: kind 0 gives items to the list adapter,
 * kind 1 reports a failed list load.
 */
public final class PackObserver implements Observer {
    public final StickerPackFragment fragment;
    public final int kind;

    public PackObserver(StickerPackFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind == 0) {
            // If the adapter does not exist yet, the list is dropped.
            if (fragment.adapterHolder != null && fragment.adapterHolder.target != null) {
                ((StickerPackAdapter) fragment.adapterHolder.target).setPacks((List) value);
            }
            return;
        }
        // The isAdded check matters because requireContext throws on a detached fragment; values
        // that are not a Throwable are ignored.
        if (value instanceof Throwable && fragment.isAdded()) {
            Log.w("StickerPackFragment", "pack list", (Throwable) value);
            Toast.makeText(fragment.requireContext(), R.string.add_error, Toast.LENGTH_SHORT).show();
        }
    }
}
