/*
 * An immutable result pairing a payload with an error message. Success depends only on
 * errorMessage being null, so a null item with no message still counts as success.
 */
package unnamed;

/**
 * Answer of one catalogue request to the asset server: the parsed body (item) or an error message.
 */
public final class RemovalEvent {
    public final Object item;
    public final String errorMessage;

    public RemovalEvent(Object item, String errorMessage) {
        this.item = item;
        this.errorMessage = errorMessage;
    }

    public final boolean isSuccessful() {
        return errorMessage == null;
    }
}
