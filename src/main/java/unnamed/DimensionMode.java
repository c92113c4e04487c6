/*
 * Two constants, WIDTH and HEIGHT, choosing the side that drives a square layout.
 */
package unnamed;

/**
 * Side of a SquareFrameLayout whose measure spec sizes both sides.
 */
public enum DimensionMode {
    WIDTH,
    HEIGHT
}
