// Stand-in for the data binding library's base-adapters mapper: it owns no layouts, so every lookup answers null.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import unnamed.LayoutBinderMapper;

public class DataBinderMapperImpl extends LayoutBinderMapper {

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(View view, int layoutId) {
        return null;
    }

    @Override
    public androidx.databinding.ViewDataBinding getDataBinderForViews(View[] views, int layoutId) {
        return null;
    }
}
