/*
 * Abstract data binding base holding its RecyclerView and an enabled flag; subclasses supply the
 * setter.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends androidx.databinding.ViewDataBinding {
    public Boolean enabled;
    public final RecyclerView recyclerView;
    public abstract void setEnabled(Boolean value);

    public RecyclerBinding(Object component, View view, RecyclerView recyclerView) {
        super(0, view, component);
        this.recyclerView = recyclerView;
    }
}
