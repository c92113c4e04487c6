/*
 * Selects the brush; createCommand maps NEON to command type 0 and anything else to 1.
 */
package unnamed;

/**
 * The two brushes of the drawing panel.
 */
public enum StyleType {
    STYLO,
    NEON
}
