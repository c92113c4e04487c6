// Stand-in for Fresco's ImageRequest.RequestLevel: how far a fetch may go (this stand-in always decodes fully).
package unnamed;

public enum RequestLevel {
    FULL_FETCH,
    DISK_CACHE,
    ENCODED_MEMORY_CACHE,
    BITMAP_MEMORY_CACHE
}
