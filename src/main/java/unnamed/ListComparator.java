/*
 * Declares a test of whether two ArrayLists count as equivalent.
 */
package unnamed;

import java.util.ArrayList;

public interface ListComparator {
    boolean areEquivalent(ArrayList first, ArrayList second);
}
