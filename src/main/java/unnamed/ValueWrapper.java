/*
 * Keyed entry whose equality and hash depend only on key, so two wrappers with equal keys match
 * whatever their pending, done or request lists hold.
 */
package unnamed;

public final class ValueWrapper {
    public final Object key;
    /**
     * Each wrapper starts with its own empty request list.
     */
    public PendingRequestList pendingRequests = new PendingRequestList();
    public boolean pending;
    public boolean done;

    public ValueWrapper(Object obj) {
        this.key = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ValueWrapper.class != obj.getClass()) {
            return false;
        }
        return this.key.equals(((ValueWrapper) obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
