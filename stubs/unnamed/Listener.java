// Stand-in for androidx.databinding InverseBindingListener: told that a bound view changed its value, so the binding writes it back to the model.
package unnamed;

public interface Listener {

    void onChanged();
}
