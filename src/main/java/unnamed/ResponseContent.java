/*
 * Wraps the stream of a response body: source() returns the wrapper itself, and inputStream()
 * returns the same stream on every call.
 */
package unnamed;

/**
 * Body of a FontResponse: the stream of the answer, read once.
 */
public final class ResponseContent {
    public final SourceInputStream stream;

    public ResponseContent(SourceInputStream stream) {
        this.stream = stream;
    }

    public final ResponseContent source() {
        return this;
    }

    public final SourceInputStream inputStream() {
        return stream;
    }
}
