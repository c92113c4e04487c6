/*
 * Adapts one observable value to DrawingFragment.onStateChanged; the kind fixed at construction is
 * the only thing that tells the four streams apart.
 */
package unnamed;

/**
 * Hands a change of the drawing panel's state (kind as in DrawingFragment.onStateChanged) to the
 * panel.
 */
public final class DrawingObserver implements Observer {
    public final DrawingFragment fragment;
    public final int kind;

    public DrawingObserver(DrawingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        fragment.onStateChanged(kind, value);
    }
}
