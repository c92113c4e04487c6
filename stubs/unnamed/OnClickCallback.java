// Stand-in for the data binding OnClickListener.Listener callback: the binding handles the click of the view with the given source id.
package unnamed;

public interface OnClickCallback {

    void _internalCallbackOnClick(int sourceId);
}
