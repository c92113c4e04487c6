/*
 * Keeps the category path list in step with the picture pager. When a page is selected, the
 * selected position of the ImportantPathAdapter moves to it and both the old and the new row are
 * redrawn; scroll callbacks are ignored.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Marks the path list entry of the page the pager shows.
 */
public final class PicturePageChangeListener implements ViewPager.OnPageChangeListener {
    public final PictureSelectionFragment fragment;

    public PicturePageChangeListener(PictureSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (fragment.recyclerAdapterHolder != null && fragment.recyclerAdapterHolder.target != null) {
            ImportantPathAdapter pathAdapter = (ImportantPathAdapter) fragment.recyclerAdapterHolder.target;
            // The old position is read before it is overwritten, so that row can be redrawn
            // without its mark.
            int previous = pathAdapter.selectedPosition;
            pathAdapter.selectedPosition = position;
            // A negative position means no row was marked, so there is no old row to redraw.
            if (previous >= 0) {
                pathAdapter.notifyItemChanged(previous);
            }
            // The page index is used as the list position, which assumes the pages and the path
            // entries are in the same order.
            pathAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
