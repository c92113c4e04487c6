/*
 * Builds pager pages on demand, one for each entry of categories. Each page inflates a thumbnail
 * layout, gets a four-column grid with a new PictureAdapter, and adds its root view to the
 * container. That root view is the page's key, so destroyItem removes it and isViewFromObject
 * compares by identity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

/**
 * One page per category: a grid of its pictures (editor_fragment_tool_cliparts_page_thumbnail).
 */
public final class PicturePagerAdapter extends PageAdapter {
    public final PictureSelectionFragment fragment;
    /**
     * After this list is replaced, the pager has to be told with notifyDataSetChanged, as with any
     * PagerAdapter.
     */
    public List categories;

    public PicturePagerAdapter(PictureSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        EditorFragmentToolClipartsPageThumbnailBinding binding = (EditorFragmentToolClipartsPageThumbnailBinding) DataBinderHolder.inflate(
                LayoutInflater.from(container.getContext()),
                es.garterio.emojieditor.R.layout.editor_fragment_tool_cliparts_page_thumbnail, container);
        PictureAdapter adapter = new PictureAdapter(fragment, (BaseCategory) categories.get(position));
        // Four pictures per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
        binding.recyclerView.setAdapter(adapter);
        // instantiateItem has to add the view itself, because the pager does not.
        container.addView(binding.rootView);
        return binding.rootView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
