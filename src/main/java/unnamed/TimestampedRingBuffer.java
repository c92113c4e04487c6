package unnamed;

import java.util.Arrays;

/**
 * A ring buffer of timestamped values. The buffer is initially {@link #INITIAL_SIZE} long and
 * doubles in size whenever it is full.
 */
public final class TimestampedRingBuffer {

  /** The initial capacity of the buffer. */
  private static final int INITIAL_SIZE = 10;

  /** The number of stored elements. */
  public int size;

  /** The head of the queue. */
  public int head;

  /**
   * For timestamped ring buffer we use primitive long[] to store the timestamps, avoiding
   * autoboxing.
   */
  public long[] timestamps;

  public Object[] values;

  /** Creates the ring buffer with an initial capacity of {@link #INITIAL_SIZE}. */
  public TimestampedRingBuffer() {
    timestamps = new long[INITIAL_SIZE];
    values = new Object[INITIAL_SIZE];
  }

  /**
   * Adds an element to the ring buffer, and increases the size if needed. If the timestamp is not
   * after the last stored one, the buffer is cleared first.
   *
   * @param timestamp The timestamp of the value being added.
   * @param value The value to add.
   */
  public final synchronized void add(long timestamp, QueuedValue value) {
    if (size > 0) {
      // Index of the newest element, wrapping past the array end.
      int previousIndex = (head + size - 1) % values.length;
      if (timestamp <= timestamps[previousIndex]) {

        // A timestamp that is not after the newest one drops everything stored. Stale timestamps
        // are left but only read within size.
        clear();
      }

    }

    // A full buffer doubles and is unrolled to start at 0. Example: capacity 10 with head 7 copies
    // 7..9 to 0..2, then 0..6 to 3..9.
    if (size >= values.length) {

      int newLength = values.length * 2;
      long[] newTimestamps = new long[newLength];
      Object[] newValues = new Object[newLength];
      int numberInFirstSegment = values.length - head;
      System.arraycopy(timestamps, head, newTimestamps, 0, numberInFirstSegment);
      System.arraycopy(values, head, newValues, 0, numberInFirstSegment);
      if (head > 0) {
        System.arraycopy(timestamps, 0, newTimestamps, numberInFirstSegment, head);
        System.arraycopy(values, 0, newValues, numberInFirstSegment, head);
      }
      timestamps = newTimestamps;
      values = newValues;
      head = 0;
    }
    int index = (head + size) % values.length;
    timestamps[index] = timestamp;
    values[index] = value;
    size = size + 1;
  }

  /**
   * Returns the value that is temporally closest to {@code timestamp} from the queue and removes
   * any elements it skips from the buffer.
   *
   * @param timestamp The time to search upto.
   */
  public final synchronized Object removeUpTo(long timestamp) {
    Object value = null;
    // Comparing by the sign of the difference removes every element at or before timestamp.
    while (size > 0 && (timestamp - timestamps[head]) >= 0) {
      value = removeFirst();
    }

    // Only the last removed value is returned, and earlier skipped values are lost. Returns null
    // if nothing was due.
    return value;
  }

  /** Clears the buffer. */
  public final synchronized void clear() {
    head = 0;
    size = 0;

    Arrays.fill(values, null);
  }

  /** Removes and returns the first value in the queue. */
  public final Object removeFirst() {
    // Fails when the buffer is empty.
    AdUtils.checkState(size > 0);
    Object value = values[head];
    values[head] = null;
    head = (head + 1) % values.length;
    size--;

    return value;
  }
}
