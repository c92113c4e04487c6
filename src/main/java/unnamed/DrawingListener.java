package unnamed;

/**
 * Listener of a DrawingView's strokes.
 */
public interface DrawingListener {
}
