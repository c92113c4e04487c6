/*
 * Relays observed values to a PackListCallback, filtered by kind.
 */
package unnamed;

/**
 * Forwards LiveData values to a PackListCallback. Kind 3 observes the importer's pack-imported flag (a
 * null or false lock is ignored), kind 4 the stored pack list.
 */
public final class ObserverAdapter implements Observer {
    public final int kind;
    public final PackListCallback callback;

    public ObserverAdapter(int kind, PackListCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        // Equality with Boolean.TRUE screens out both null and false without a cast; every kind
        // other than 3 relays the value unchanged, null included.
        if (kind == 3 && !Boolean.TRUE.equals(value)) {
            return;
        }
        callback.onChanged(value);
    }
}
