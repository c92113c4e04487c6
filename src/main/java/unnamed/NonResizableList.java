/*
 * Abstract random-access list whose BaseMutableList constructor receives false.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class NonResizableList extends BaseMutableList implements RandomAccess, MutableListSpec {
    protected NonResizableList() {
        super(false);
    }
}
