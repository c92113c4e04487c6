package unnamed;

/**
 * Controller a PathDrawer may report to; the editor's brushes have none.
 */
public interface DrawController {
}
