/*
 * Yields an arithmetic run of ints from a first value to a last value by a fixed step, boxing each
 * value for the raw Iterator interface. Removal is rejected as read-only. Iteration stops only
 * after the value equal to last has been returned.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class IntRangeIterator implements Iterator, KMappedMarker {
    public final int step;
    public final int last;
    public boolean hasMore;
    public int nextValue;

    public final Object nextBoxed() {
        return nextInt();
    }

    /**
     * With first 1, last 7 and step 3, calls return 1, 4 and 7. At 7 hasMore turns false, and a
     * further call throws NoSuchElementException.
     */
    public final int nextInt() {
        int value = this.nextValue;
        if (value == this.last) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue += this.step;
        }
        return value;
    }

    public final void throwReadOnly() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object next() {
        return nextBoxed();
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final void remove() {
        throwReadOnly();
        // Unreachable, because throwReadOnly always throws.
        throw null;
    }

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        // Empty when the first value already lies past the last one
        boolean hasMore = true;
        if (step > 0 ? first > last : first < last) {
            hasMore = false;
        }
        this.hasMore = hasMore;
        // For an empty range, nextValue is set to last with hasMore false, so hasNext is false and
        // nextInt throws at once.
        this.nextValue = hasMore ? first : last;
    }
}
