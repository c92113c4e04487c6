/*
 * Mutable pair of int bounds, low and high, with no ordering enforced between them.
 */
package unnamed;

public final class IntRange {
    public int low;
    public int high;
}
