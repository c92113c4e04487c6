/*
 * An immutable value pairing an int id with a flag; it equals only another KeyPair with the same
 * id and flag.
 */
package unnamed;

public final class KeyPair {

    public final int id;
    public final boolean enabled;

    public KeyPair(int id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this != obj) {
            if (obj == null || (!KeyPair.class.equals(obj.getClass()))) {
                result = false;
            } else {
                KeyPair keyPair = (KeyPair) obj;
                if (id != keyPair.id || enabled != keyPair.enabled) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // For example, (3, true) hashes to 94 and (3, false) to 93, so the flag separates
        // otherwise equal ids.
        return (31 * id) + (enabled ? 1 : 0);
    }
}
