package unnamed;

public final class JsWrapper extends LiteMessageBuilder {
    /**
     * Passes the message to the base builder and adds no state.
     */
    public JsWrapper(LiteMessage message) {
        super(message);
    }
}
