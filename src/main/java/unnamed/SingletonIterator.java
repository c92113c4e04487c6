/*
 * Yields its one element once. After that the consumed flag makes hasNext return false and any
 * later next throw NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Iterator adapter for a single object.
 */
public final class SingletonIterator extends BaseIterator {
    public final Object element;
    public boolean consumed;

    public SingletonIterator(Object element) {
        super(0);
        this.element = element;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        if (consumed) {
            throw new NoSuchElementException();
        }

        consumed = true;
        return element;
    }
}
