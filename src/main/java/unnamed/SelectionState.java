/*
 * Selection bitmask with membership and count queries.
 */
package unnamed;

/**
 * The stickers picked in the pack screen's multi-selection mode: bit i of selectedMask set means
 * slot i is selected (slots 0-29 fit in a long).
 */
public final class SelectionState {
    public long selectedMask;

    public final boolean isSelected(int index) {
        // Out-of-range indexes return false, because Java masks long shift counts to 6 bits and 1L
        // << 64 would test bit 0.
        return index >= 0 && index < 64 && (selectedMask & (1L << index)) != 0;
    }

    public final int count() {
        return Long.bitCount(selectedMask);
    }
}
