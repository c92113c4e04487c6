package unnamed;

/**
 * Click on an entry of a panel list. Kind 20: a category of PictureSelectionFragment's path list,
 * which shows that category's page.
 */
public final class FragmentCallback {
    public final int kind;
    public final Object owner;

    public FragmentCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onItemClicked(int position, Object item) {
        PictureSelectionFragment fragment = (PictureSelectionFragment) owner;
        if (fragment.binding != null && fragment.binding.target != null) {
            ((PictureSelectionBinding) fragment.binding.target).picturePager.setCurrentItem(position);
        }
    }
}
