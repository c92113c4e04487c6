/*
 * A callback that ignores the value it gets; when kind is 2, it asks the StickerPackFragment's
 * list view model to reload by setting reload to true, and any other kind does nothing.
 */
package unnamed;

/**
 * Kind 2: one handler for the importer's pack-imported flag and the stored pack list of
 * StickerPackFragment. A finished import (lock set) or any change of the stored packs reloads the
 * list, so the whitelist state is read again.
 */
public final class PackListCallback {
    public final int kind;
    public final Object target;

    public PackListCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onChanged(Object value) {
        if (kind != 2) {
            return;
        }
        // For kind 2 the target must be a StickerPackFragment, or this cast throws.
        StickerPackFragment fragment = (StickerPackFragment) target;
        // A change that arrives before the view model exists is dropped.
        if (fragment.packListViewModel != null) {
            fragment.packListViewModel.reload.setValue(true);
        }
    }
}
