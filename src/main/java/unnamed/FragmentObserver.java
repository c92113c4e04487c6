package unnamed;

import es.garterio.emojieditor.model.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 1: the categories of PictureSelectionFragment's view model (templates, then cliparts) go to
 * its path list and its pager.
 */
public final class FragmentObserver implements Observer {
    public final int kind;
    public final Object owner;

    public FragmentObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        PictureSelectionFragment fragment = (PictureSelectionFragment) owner;
        // resultStream holds a Resource whose data is [clipart categories, template categories]
        List both = value == null ? null : (List) ((Resource) value).data;
        List categories = new ArrayList();
        if (both != null && both.get(1) != null) {
            categories.addAll((List) both.get(1));
        }
        if (both != null && both.get(0) != null) {
            categories.addAll((List) both.get(0));
        }
        if (fragment.recyclerAdapterHolder != null && fragment.recyclerAdapterHolder.target != null) {
            ImportantPathAdapter pathAdapter = (ImportantPathAdapter) fragment.recyclerAdapterHolder.target;
            pathAdapter.items = categories;
            pathAdapter.notifyDataSetChanged();
        }
        if (fragment.pagerAdapterHolder != null && fragment.pagerAdapterHolder.target != null) {
            PicturePagerAdapter pagerAdapter = (PicturePagerAdapter) fragment.pagerAdapterHolder.target;
            pagerAdapter.categories = categories;
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
