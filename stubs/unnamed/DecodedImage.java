// Stand-in for Fresco's CloseableImage: a decoded image that can be released.
package unnamed;

public abstract class DecodedImage {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
