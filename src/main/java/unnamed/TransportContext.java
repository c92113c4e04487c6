/*
 * Holds a backend name, optional extra bytes and a priority, and compares instances by content,
 * bytes included. withPriority copies the name and extras into a fresh builder and changes only
 * the priority. describe shows the extras as unwrapped Base64, or as an empty string when they are
 * null.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
    public final String name;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String name, byte[] extras, Priority priority) {
        this.name = name;
        this.extras = extras;
        this.priority = priority;
    }

    public static ContextBuilder builder() {
        // New builders start at Priority.DEFAULT, which withPriority then replaces with the
        // requested priority.
        ContextBuilder builder = new ContextBuilder(15, 0);
        builder.setPriority(Priority.DEFAULT);
        return builder;
    }

    public final String describe() {
        byte[] extras = this.extras;
        String encoded = extras == null ? "" : Base64.encodeToString(extras, Base64.NO_WRAP);
        return String.format("TransportContext(%s, %s, %s)", new Object[] {this.name, this.priority, encoded});
    }

    public final TransportContext withPriority(Priority priority) {
        ContextBuilder builder = builder();
        builder.setBackendName(this.name);
        builder.setPriority(priority);
        builder.B = this.extras;
        return builder.build();
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof TransportContext)) {
            return false;
        } else {
            TransportContext transportContext = (TransportContext) object;
            // Arrays.equals counts two null extras as equal and otherwise compares byte content. A
            // null name or priority on this side throws NullPointerException.
            return this.name.equals(transportContext.name) && Arrays.equals(this.extras, transportContext.extras) && this.priority.equals(transportContext.priority);
        }
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes with XOR and the multiplier 1000003, with int overflow wrapping:
        // for hashes n, e and p the result is (((n ^ 1000003) * 1000003 ^ e) * 1000003) ^ p.
        // Arrays.hashCode hashes by content and gives 0 for null, so equal objects get equal
        // hashes.
        return ((((this.name.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        return describe();
    }
}
