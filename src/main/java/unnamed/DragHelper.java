/*
 * Plain mutable holder of one drag's state, with public fields written directly by the container's
 * touch handling.
 */
package unnamed;

/**
 * Drag state of a StickerContainer; the container's touch handler updates it and reports the end
 * of a drag to listener with the last finger position in lastX/lastY.
 */
public final class DragHelper {
    /**
     * Final and set only in the constructor, so every drag of this helper reports to the same
     * holder.
     */
    public final DelegatingTaskHolder listener;
    public int touchSlop;
    public boolean tracking;
    public boolean dragging;
    public float lastX;
    public float lastY;
    public float deltaX;
    public float deltaY;
    public int pointerCount;
    public int moveCount;

    public DragHelper(DelegatingTaskHolder listener) {
        this.listener = listener;
    }
}
