/*
 * An immutable set of exactly one element. Its size is 1, membership, hash and text all come from
 * that element, and each iterator call returns a fresh SingletonIterator.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableSet {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        this.element = element;
    }

    @Override
    public final int copyTo(int index, Object[] elements) {
        // Writes the element into the caller's array at index and returns the next free slot; for
        // example, index 4 returns 5.
        elements[index] = element;
        return index + 1;
    }

    @Override
    public final boolean contains(Object target) {
        // The element must be non-null, since contains, hashCode and toString call methods on it
        // directly.
        return element.equals(target);
    }

    @Override
    public final BaseIterator unmodifiableIterator() {
        return new SingletonIterator(element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(element);
    }

    @Override
    public final ImmutableList createAsList() {
        return ImmutableList.of(element);
    }

    @Override
    public final int hashCode() {
        return element.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat("[", element.toString(), "]");
    }
}
