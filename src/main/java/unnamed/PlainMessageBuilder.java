/*
 * A builder for a GeneratedMessageLite that leaves all of its work to the base builder.
 */
package unnamed;

public final class PlainMessageBuilder extends GeneratedMessageLite.Builder {
    /**
     * Passes the message to the base builder and adds no state.
     */
    public PlainMessageBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
