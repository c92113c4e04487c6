/*
 * There is a single constant, so every fancy text style is of kind DEFAULT.
 */
package unnamed;

/**
 * Kind of a fancy text style.
 */
public enum StyleKind {
    DEFAULT
}
