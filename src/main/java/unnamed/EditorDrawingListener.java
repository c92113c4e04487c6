/*
 * Holds only the panel; DrawingFragment.attachDrawing creates a new one each time drawing is
 * enabled and clears it when drawing is disabled.
 */
package unnamed;

/**
 * Connects the editor's DrawingView to the drawing panel: strokes go to the panel's editor view
 * model (DrawingView reads fragment).
 */
public final class EditorDrawingListener implements DrawingListener {
    public final DrawingFragment fragment;

    public EditorDrawingListener(DrawingFragment fragment) {
        this.fragment = fragment;
    }
}
