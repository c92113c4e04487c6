package unnamed;

/**
 * Listener a PathDrawer may report to; the editor's brushes have none.
 */
public interface DrawListener {
}
