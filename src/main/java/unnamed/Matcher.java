package unnamed;

/**
 * A matcher decides whether an item is accepted or rejected.
 */
public interface Matcher {

    /**
     * Accepts or rejects the given item.
     *
     * @param item the item to accept or reject
     * @return <code>true</code> if the item is accepted otherwise <code>false</code>
     */
    boolean matches(Object item);

}
