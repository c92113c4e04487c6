package unnamed;

/**
 * Pairs a value with the index of the source that produced it.
 */
public final class IndexedValue extends BaseResult {
	public final int index;
	public final Object value;

    public IndexedValue(int index, Object value, boolean stream) {
        super( stream );
        this.index = index;
        this.value = value;
    }
}
