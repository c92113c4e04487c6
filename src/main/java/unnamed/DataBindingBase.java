/*
 * Abstract cloneable base whose subclasses bind themselves to a view binding with an id.
 */
package unnamed;

public abstract class DataBindingBase implements Cloneable {
    public abstract void bind(androidx.databinding.ViewDataBinding binding, int id);
}
