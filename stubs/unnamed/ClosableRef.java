// Stand-in for Fresco's CloseableReference: a handle on a decoded image, released with close().
package unnamed;

public final class ClosableRef {
    private DecodedImage value;

    public ClosableRef(DecodedImage value) {
        this.value = value;
    }

    public synchronized DecodedImage get() {
        if (value == null) {
            throw new IllegalStateException("reference already closed");
        }
        return value;
    }

    public synchronized boolean isValid() {
        return value != null;
    }

    /** Drops this handle; the bitmap itself stays with whoever still holds the image. */
    public synchronized void close() {
        // Unlike Fresco, closing the last reference never releases the image here.
        value = null;
    }

    public static void closeSafely(ClosableRef ref) {
        if (ref != null) {
            ref.close();
        }
    }
}
