// Stand-in for androidx.databinding DataBindingUtil: holds the merged layout mapper and inflates a layout with its binding.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

public final class DataBinderHolder {

    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private DataBinderHolder() {
    }

    /** Inflates layoutId (not attached to parent) and returns its binding, or null if no mapper knows the layout. */
    public static androidx.databinding.ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        View view = inflater.inflate(layoutId, parent, false);
        return mapper.getDataBinder(view, layoutId);
    }
}
