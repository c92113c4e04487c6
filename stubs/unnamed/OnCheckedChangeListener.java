// Stand-in for the data binding checked-change listener type of the checkable views (RadioImageButton, CheckableSquareFrameLayout, ToggleImageButton): ToggleImageButton notifies the inverse binding listener a DelegatingTaskHolder wraps.
package unnamed;

public interface OnCheckedChangeListener {
}
