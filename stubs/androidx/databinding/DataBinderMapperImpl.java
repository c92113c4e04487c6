// Stand-in for androidx.databinding's merged DataBinderMapperImpl: asks the app's layout mapper and its dependencies, in turn, for the binding of an inflated layout.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.LayoutBinderMapper;

public class DataBinderMapperImpl extends LayoutBinderMapper {

    private final List<LayoutBinderMapper> mappers = new ArrayList<>();

    private final Set<Class<?>> mapperClasses = new HashSet<>();

    public DataBinderMapperImpl() {
        addMapper(new es.garterio.emojieditor.DataBinderMapperImpl());
    }

    public void addMapper(LayoutBinderMapper mapper) {
        if (mapperClasses.add(mapper.getClass())) {
            mappers.add(mapper);
            for (Object dependency : mapper.collectDependencies()) {
                addMapper((LayoutBinderMapper) dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        for (LayoutBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinderForViews(View[] views, int layoutId) {
        for (LayoutBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinderForViews(views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
