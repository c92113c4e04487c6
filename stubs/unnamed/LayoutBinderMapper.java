// Stand-in for androidx.databinding DataBinderMapper: maps a layout id and its inflated root view to a binding.
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class LayoutBinderMapper {

    /** Other mappers this one relies on (the merged mapper asks them too). */
    public List collectDependencies() {
        return Collections.emptyList();
    }

    public abstract androidx.databinding.ViewDataBinding getDataBinder(View view, int layoutId);

    public abstract androidx.databinding.ViewDataBinding getDataBinderForViews(View[] views, int layoutId);
}
