/*
 * Stores a map as two parallel arrays. hashes holds the key hash codes in ascending order. array
 * holds the key of entry i at slot 2i and its value at slot 2i+1. Lookups binary-search hashes and
 * then scan neighbours with an equal hash; inserts and removals shift the tail with
 * System.arraycopy. Array pairs of capacity 4 and 8 are recycled through two static free lists
 * guarded by the class lock, each capped at 10: freeArrays pushes a pair and allocArrays pops one.
 * Instance methods are not synchronized, so they recheck size after reallocating and throw
 * ConcurrentModificationException when it changed.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public class ArrayMap {
    /**
     * Head of the free list of capacity-8 object arrays. Each cached array keeps the next cached
     * array in slot 0 and its own hash array in slot 1.
     */
    public static Object[] cachedLargeArrays;
    /**
     * Entries in the capacity-8 list, kept at 10 or fewer.
     */
    public static int cachedLargeCount;
    /**
     * Head of the capacity-4 free list, linked the same way.
     */
    public static Object[] cachedSmallArrays;
    public static int cachedSmallCount;
    /**
     * Always twice as long as hashes; only the first 2*size slots hold entries.
     */
    public Object[] array;
    /**
     * Sorted ascending over the first size slots; a null key is stored with hash 0.
     */
    public int[] hashes;
    public int size;

    public ArrayMap() {
        this.hashes = ArrayHelpers.EMPTY_INTS;
        this.array = ArrayHelpers.EMPTY_OBJECTS;
        this.size = 0;
    }

    /**
     * A capacity of 0 keeps the shared empty arrays. A capacity of 4 or 8 may reuse a cached pair;
     * any other capacity allocates exactly that many slots.
     */
    public ArrayMap(int capacity) {
        if (capacity == 0) {
            this.hashes = ArrayHelpers.EMPTY_INTS;
            this.array = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            this.allocArrays(capacity);
        }
        this.size = 0;
    }

    /**
     * After this() the map is empty, so the size-0 branch copies the source's hashes and key/value
     * slots in bulk, which keeps their sorted order. A source with 3 entries copies 3 hashes and 6
     * slots; a null source leaves the map empty.
     */
    public ArrayMap(ArrayMap map) {
        this();
        if (map == null) return;
        int count = map.size;
        // Makes sure at least count hash slots exist before the raw copy.
        this.ensureCapacity(count);
        if (this.size == 0) {
            if (count <= 0) return;
            System.arraycopy(map.hashes, 0, this.hashes, 0, count);
            System.arraycopy(map.array, 0, this.array, 0, count << 1);
            this.size = count;
            return;
        }
        for (int i = 0; i < count; ++i) {
            this.put(map.keyAt(i), map.valueAt(i));
        }
    }

    /**
     * Only pairs whose hash array has length exactly 8 or 4 are cached; other sizes are left for
     * garbage collection.
     */
    public static void freeArrays(int[] hashArray, Object[] objects, int count) {
        if (hashArray.length == 8) {
            synchronized (ArrayMap.class) {
                // Once 10 pairs are cached, further arrays are not retained.
                if (cachedLargeCount < 10) {
                    objects[0] = cachedLargeArrays;
                    objects[1] = hashArray;
                    // Nulls slots 2 through 2*count-1 so the cached array holds no entries; for
                    // count 3 that clears slots 5 down to 2. Slots 0 and 1 are now the list link
                    // and the hash array.
                    for (int i = (count << 1) - 1; i >= 2; --i) {
                        objects[i] = null;
                    }
                    cachedLargeArrays = objects;
                    ++cachedLargeCount;
                }
            }
        } else if (hashArray.length == 4) {
            synchronized (ArrayMap.class) {
                if (cachedSmallCount < 10) {
                    objects[0] = cachedSmallArrays;
                    objects[1] = hashArray;
                    for (int i = (count << 1) - 1; i >= 2; --i) {
                        objects[i] = null;
                    }
                    cachedSmallArrays = objects;
                    ++cachedSmallCount;
                }
            }
        }
    }

    /**
     * Replaces hashes and array without copying anything; callers copy the old contents themselves
     * and then hand the old pair to freeArrays. For capacity 8 or 4 a cached pair is popped if one
     * exists; otherwise new arrays of capacity and 2*capacity slots are made.
     */
    public final void allocArrays(int capacity) {
        if (capacity == 8) {
            synchronized (ArrayMap.class) {
                Object[] cached = cachedLargeArrays;
                if (cached != null) {
                    this.array = cached;
                    cachedLargeArrays = (Object[]) cached[0];
                    this.hashes = (int[]) cached[1];
                    // Clears the link and hash-array slots so the reused array starts with all
                    // slots null.
                    cached[1] = null;
                    cached[0] = null;
                    --cachedLargeCount;
                    return;
                }
            }
        } else if (capacity == 4) {
            synchronized (ArrayMap.class) {
                Object[] cached = cachedSmallArrays;
                if (cached != null) {
                    this.array = cached;
                    cachedSmallArrays = (Object[]) cached[0];
                    this.hashes = (int[]) cached[1];
                    cached[1] = null;
                    cached[0] = null;
                    --cachedSmallCount;
                    return;
                }
            }
        }
        this.hashes = new int[capacity];
        this.array = new Object[capacity << 1];
    }

    /**
     * Switches to the shared empty arrays before recycling the old pair, so the map never points
     * at an array that is sitting in the cache. The size check afterwards detects a concurrent
     * put.
     */
    public final void clear() {
        int oldSize = this.size;
        if (oldSize > 0) {
            int[] oldHashes = this.hashes;
            Object[] oldArray = this.array;
            this.hashes = ArrayHelpers.EMPTY_INTS;
            this.array = ArrayHelpers.EMPTY_OBJECTS;
            this.size = 0;
            ArrayMap.freeArrays(oldHashes, oldArray, oldSize);
        }
        if (this.size > 0) {
            throw new ConcurrentModificationException();
        }
    }

    public final boolean containsKey(Object key) {
        return this.indexOfKey(key) >= 0;
    }

    public final boolean containsValue(Object value) {
        return this.indexOfValue(value) >= 0;
    }

    /**
     * Grows only when hashes is shorter than requested. For example, with 4 slots and 3 entries,
     * ensureCapacity(8) allocates 8 slots, copies 3 hashes and 6 object slots, and caches the old
     * size-4 pair.
     */
    public final void ensureCapacity(int minimumCapacity) {
        int oldSize = this.size;
        int[] oldHashes = this.hashes;
        if (oldHashes.length < minimumCapacity) {
            Object[] oldArray = this.array;
            this.allocArrays(minimumCapacity);
            if (this.size > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, oldSize);
                System.arraycopy(oldArray, 0, this.array, 0, oldSize << 1);
            }
            ArrayMap.freeArrays(oldHashes, oldArray, oldSize);
        }
        if (this.size != oldSize) {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * Accepts another ArrayMap or any java.util.Map. Sizes must match, then every key is looked up
     * in the other map; a null value matches only if the other map holds the key with a null
     * value. NullPointerException or ClassCastException thrown by the other map counts as not
     * equal.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ArrayMap) {
            ArrayMap other = (ArrayMap) object;
            if (this.size != other.size) {
                return false;
            }
            try {
                for (int i = 0; i < this.size; ++i) {
                    Object key = this.keyAt(i);
                    Object value = this.valueAt(i);
                    Object otherValue = other.getOrDefault(key, null);
                    if (value == null) {
                        if (otherValue != null || !other.containsKey(key)) {
                            return false;
                        }
                    } else if (!value.equals(otherValue)) {
                        return false;
                    }
                }
                return true;
            }
            catch (NullPointerException | ClassCastException exception) {
                return false;
            }
        }
        if (object instanceof Map) {
            Map map = (Map) object;
            if (this.size != map.size()) {
                return false;
            }
            try {
                for (int i = 0; i < this.size; ++i) {
                    Object key = this.keyAt(i);
                    Object value = this.valueAt(i);
                    Object otherValue = map.get(key);
                    if (value == null) {
                        if (otherValue != null || !map.containsKey(key)) {
                            return false;
                        }
                    } else if (!value.equals(otherValue)) {
                        return false;
                    }
                }
                return true;
            }
            catch (NullPointerException | ClassCastException exception) {
                return false;
            }
        }
        return false;
    }

    public final Object get(Object key) {
        return this.getOrDefault(key, null);
    }

    public final Object getOrDefault(Object key, Object defaultValue) {
        int index = this.indexOfKey(key);
        return index >= 0 ? this.array[(index << 1) + 1] : defaultValue;
    }

    /**
     * Sums value hash XOR stored key hash over all entries, so the result ignores entry order and
     * agrees with the java.util.Map hash rule; null keys and null values contribute 0.
     */
    @Override
    public final int hashCode() {
        int[] hashArray = this.hashes;
        Object[] objects = this.array;
        int count = this.size;
        int valueIndex = 1;
        int i = 0;
        int result = 0;
        while (i < count) {
            Object value = objects[valueIndex];
            int hash = hashArray[i];
            result += (value == null ? 0 : value.hashCode()) ^ hash;
            ++i;
            valueIndex += 2;
        }
        return result;
    }

    public final int indexOfKey(Object key) {
        return key == null ? this.indexOfNull() : this.indexOfKeyHash(key.hashCode(), key);
    }

    /**
     * Returns the entry index for the key. If there is none, it returns a negative code whose
     * complement is where put inserts. A negative search result means no stored hash matches, and
     * it is returned unchanged.
     */
    public final int indexOfKeyHash(int hash, Object key) {
        int count = this.size;
        if (count == 0) {
            return -1;
        }
        int[] hashArray = this.hashes;
        int index;
        try {
            index = ArrayHelpers.binarySearch(count, hash, hashArray);
        }
        catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
            // An index past the arrays means they were swapped out mid-search by another thread.
            throw new ConcurrentModificationException();
        }
        if (index < 0) {
            return index;
        }
        if (key.equals(this.array[index << 1])) {
            return index;
        }
        int end;
        // Several keys may share one hash, so the scan checks forward through the run of equal
        // hashes, and end stops just past it. Example: hashes [5,7,7,9], an absent key with hash
        // 7, the search hits 1, the forward scan ends at 3, the backward scan fails, and the
        // result is ~3, so put inserts at 3.
        for (end = index + 1; end < count && this.hashes[end] == hash; ++end) {
            if (key.equals(this.array[end << 1])) {
                return end;
            }
        }
        // The backward scan covers matches before the slot the search landed on.
        for (int i = index - 1; i >= 0 && this.hashes[i] == hash; --i) {
            if (key.equals(this.array[i << 1])) {
                return i;
            }
        }
        return ~end;
    }

    /**
     * Same search as indexOfKeyHash, using hash 0 and comparing keys by == null.
     */
    public final int indexOfNull() {
        int count = this.size;
        if (count == 0) {
            return -1;
        }
        int[] hashArray = this.hashes;
        int index;
        try {
            index = ArrayHelpers.binarySearch(count, 0, hashArray);
        }
        catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
            throw new ConcurrentModificationException();
        }
        if (index < 0) {
            return index;
        }
        if (this.array[index << 1] == null) {
            return index;
        }
        int end;
        for (end = index + 1; end < count && this.hashes[end] == 0; ++end) {
            if (this.array[end << 1] == null) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && this.hashes[i] == 0; --i) {
            if (this.array[i << 1] == null) {
                return i;
            }
        }
        return ~end;
    }

    /**
     * Linear scan of the odd (value) slots. Slot i maps back to entry i>>1, so slot 5 is entry 2.
     * Returns -1 when the value is absent.
     */
    public final int indexOfValue(Object value) {
        int limit = this.size * 2;
        Object[] objects = this.array;
        if (value == null) {
            for (int i = 1; i < limit; i += 2) {
                if (objects[i] == null) {
                    return i >> 1;
                }
            }
        } else {
            for (int i = 1; i < limit; i += 2) {
                if (value.equals(objects[i])) {
                    return i >> 1;
                }
            }
        }
        return -1;
    }

    public final boolean isEmpty() {
        return this.size <= 0;
    }

    public final Object keyAt(int index) {
        return this.array[index << 1];
    }

    /**
     * An existing key gets its value replaced and the previous value returned. A new key is
     * inserted at the complement of the lookup result, which keeps hashes sorted, and null is
     * returned.
     */
    public final Object put(Object key, Object value) {
        int oldSize = this.size;
        int index;
        int hash;
        if (key == null) {
            index = this.indexOfNull();
            hash = 0;
        } else {
            hash = key.hashCode();
            index = this.indexOfKeyHash(hash, key);
        }
        if (index >= 0) {
            int valueIndex = (index << 1) + 1;
            Object[] objects = this.array;
            Object previous = objects[valueIndex];
            objects[valueIndex] = value;
            return previous;
        }
        int insertAt = ~index;
        int[] oldHashes = this.hashes;
        // Grows only when full: below 4 entries to 4, from 4 to 7 to 8, and from 8 upward by half.
        // Sizes 0, 4 and 8 grow to 4, 8 and 12.
        if (oldSize >= oldHashes.length) {
            int newCapacity = 8;
            if (oldSize >= 8) {
                newCapacity = (oldSize >> 1) + oldSize;
            } else if (oldSize < 4) {
                newCapacity = 4;
            }
            Object[] oldArray = this.array;
            this.allocArrays(newCapacity);
            if (oldSize != this.size) {
                throw new ConcurrentModificationException();
            }
            int[] newHashes = this.hashes;
            if (newHashes.length > 0) {
                // The old arrays are full here, so copying their whole length copies exactly the
                // live entries.
                System.arraycopy(oldHashes, 0, newHashes, 0, oldHashes.length);
                System.arraycopy(oldArray, 0, this.array, 0, oldArray.length);
            }
            // The old pair is cached only if its length is 4 or 8.
            ArrayMap.freeArrays(oldHashes, oldArray, oldSize);
        }
        // Opens a gap by shifting entries insertAt..size-1 right by one. With size 3 and insertAt
        // 1, hashes 1–2 move to 2–3 and object slots 2–5 move to 4–7.
        if (insertAt < oldSize) {
            int[] hashArray = this.hashes;
            int next = insertAt + 1;
            System.arraycopy(hashArray, insertAt, hashArray, next, oldSize - insertAt);
            Object[] objects = this.array;
            System.arraycopy(objects, insertAt << 1, objects, next << 1, (this.size - insertAt) << 1);
        }
        int currentSize = this.size;
        // Writes the new entry only if no other thread changed size meanwhile.
        if (oldSize == currentSize) {
            int[] hashArray = this.hashes;
            if (insertAt < hashArray.length) {
                hashArray[insertAt] = hash;
                Object[] objects = this.array;
                int keyIndex = insertAt << 1;
                objects[keyIndex] = key;
                objects[keyIndex + 1] = value;
                this.size = currentSize + 1;
                return null;
            }
        }
        throw new ConcurrentModificationException();
    }

    /**
     * A key mapped to null counts as absent, so its value is overwritten.
     */
    public final Object putIfAbsent(Object key, Object value) {
        Object existing = this.getOrDefault(key, null);
        return existing == null ? this.put(key, value) : existing;
    }

    public final Object remove(Object key) {
        int index = this.indexOfKey(key);
        if (index >= 0) {
            return this.removeAt(index);
        }
        return null;
    }

    /**
     * Returns the removed value; index must be below size.
     */
    public final Object removeAt(int index) {
        Object[] objects = this.array;
        int keyIndex = index << 1;
        Object previous = objects[keyIndex + 1];
        int oldSize = this.size;
        int newSize = 0;
        // Removing the last entry recycles the arrays and falls back to the shared empty ones.
        if (oldSize <= 1) {
            ArrayMap.freeArrays(this.hashes, objects, oldSize);
            this.hashes = ArrayHelpers.EMPTY_INTS;
            this.array = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            newSize = oldSize - 1;
            int[] oldHashes = this.hashes;
            // Shrinks when capacity exceeds 8 and size is below a third of it. The new capacity is
            // 1.5 times the old size, or 8 when the old size is 8 or less. With length 30 and size
            // 9, the new capacity is 13.
            if (oldHashes.length > 8 && oldSize < oldHashes.length / 3) {
                this.allocArrays(oldSize > 8 ? oldSize + (oldSize >> 1) : 8);
                if (oldSize != this.size) {
                    throw new ConcurrentModificationException();
                }
                // Entries before the removed one are copied to the same positions.
                if (index > 0) {
                    System.arraycopy(oldHashes, 0, this.hashes, 0, index);
                    System.arraycopy(objects, 0, this.array, 0, keyIndex);
                }
                // Entries after it are copied one position left, which skips the removed entry.
                if (index < newSize) {
                    int next = index + 1;
                    int moved = newSize - index;
                    System.arraycopy(oldHashes, next, this.hashes, index, moved);
                    System.arraycopy(objects, next << 1, this.array, keyIndex, moved << 1);
                }
            } else {
                // In place: shifts the tail left by one, then nulls the vacated last pair so it
                // holds no stale key or value.
                if (index < newSize) {
                    int next = index + 1;
                    int moved = newSize - index;
                    System.arraycopy(oldHashes, next, oldHashes, index, moved);
                    Object[] current = this.array;
                    System.arraycopy(current, next << 1, current, keyIndex, moved << 1);
                }
                Object[] current = this.array;
                int last = newSize << 1;
                current[last] = null;
                current[last + 1] = null;
            }
        }
        // Catches a concurrent change before size is updated.
        if (oldSize != this.size) {
            throw new ConcurrentModificationException();
        }
        this.size = newSize;
        return previous;
    }

    /**
     * Changes only existing keys and returns the previous value, or null when the key is absent.
     */
    public final Object replace(Object key, Object value) {
        int index = this.indexOfKey(key);
        if (index >= 0) {
            int valueIndex = (index << 1) + 1;
            Object[] objects = this.array;
            Object previous = objects[valueIndex];
            objects[valueIndex] = value;
            return previous;
        }
        return null;
    }

    public final boolean replace(Object key, Object oldValue, Object newValue) {
        int index = this.indexOfKey(key);
        if (index >= 0) {
            Object current = this.valueAt(index);
            // Matches by identity or equals, so a null oldValue matches only a stored null.
            if (current == oldValue || oldValue != null && oldValue.equals(current)) {
                int valueIndex = (index << 1) + 1;
                Object[] objects = this.array;
                Object previous = objects[valueIndex];
                objects[valueIndex] = newValue;
                return true;
            }
        }
        return false;
    }

    public final boolean remove(Object key, Object value) {
        int index = this.indexOfKey(key);
        if (index >= 0) {
            Object current = this.valueAt(index);
            // Removes only when the stored value matches by identity or equals.
            if (value == current || value != null && value.equals(current)) {
                this.removeAt(index);
                return true;
            }
        }
        return false;
    }

    public final int size() {
        return this.size;
    }

    /**
     * Writes entries as {a=1, b=2}. Initial capacity allows 28 characters per entry.
     */
    @Override
    public final String toString() {
        if (this.isEmpty()) {
            return "{}";
        }
        StringBuilder stringBuilder = new StringBuilder(this.size * 28);
        stringBuilder.append('{');
        for (int i = 0; i < this.size; ++i) {
            if (i > 0) {
                stringBuilder.append(", ");
            }
            Object key = this.keyAt(i);
            // A map stored as its own key or value prints as "(this Map)" instead of recursing
            // forever.
            if (key != this) {
                stringBuilder.append(key);
            } else {
                stringBuilder.append("(this Map)");
            }
            stringBuilder.append('=');
            Object value = this.valueAt(i);
            if (value != this) {
                stringBuilder.append(value);
            } else {
                stringBuilder.append("(this Map)");
            }
        }
        return stringBuilder.append('}').toString();
    }

    public final Object valueAt(int index) {
        // index must be below size for the result to be a live value.
        return this.array[(index << 1) + 1];
    }
}
