// Stand-in for OneSignal's notification click listener interface.
package unnamed;

public interface OnClickListener {
    void onClick(ClickSource clickSource);
}
