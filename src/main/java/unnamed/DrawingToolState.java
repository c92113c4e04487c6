/*
 * Observable values of the drawing panel with their starting defaults: white, the STYLO brush, and
 * size 20.
 */
package unnamed;

import android.graphics.Color;

/**
 * State of the drawing panel (ColorStyleBinding's "state"): panel shown, brush colour, brush,
 * the action button's listener and the size slider (0-100).
 */
public final class DrawingToolState extends ViewModel {
    public final ObservableValue visible = new ObservableValue(Boolean.TRUE);
    public final ObservableValue selectedColor = new ObservableValue(Color.WHITE);
    public final ObservableValue style = new ObservableValue(StyleType.STYLO);
    public final ObservableValue clickListener = new ObservableValue();
    /**
     * DrawingFragment.strokeWidth turns 20 into 10 dp and uses the same 20 when the value is null.
     */
    public final ObservableValue sizeProgress = new ObservableValue(20);
}
