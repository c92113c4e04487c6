/*
 * FilterInputStream subclass that adds no behavior; every call reaches the wrapped stream.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The raw bytes of a response body.
 */
public final class SourceInputStream extends FilterInputStream {
    public SourceInputStream(InputStream in) {
        super(in);
    }
}
