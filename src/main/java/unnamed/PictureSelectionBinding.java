/*
 * The base binding of the picture panel layout: it holds the category path list, the pager of
 * category pages and a viewModel variable that subclasses handle.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding of editor_fragment_tool_cliparts (the picture panel): the category path list above the
 * pager of category pages. Variable viewModel (BR 15).
 */
public abstract class PictureSelectionBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView importantPathList;
    public final ViewPager picturePager;
    public PipelineSetup viewModel;

    protected PictureSelectionBinding(View root, RecyclerView importantPathList, ViewPager picturePager) {
        // Passes no observed fields and no binding component to ViewDataBinding.
        super(0, root, null);
        this.importantPathList = importantPathList;
        this.picturePager = picturePager;
    }
}
