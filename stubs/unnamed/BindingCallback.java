// Stand-in for the data binding OnLongClickListener.Listener callback type: marks a binding that owns long-click listeners (LongClickHandler).
package unnamed;

public interface BindingCallback {
}
