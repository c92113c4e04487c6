package unnamed;

/**
 * The pack screen's pool of recycled sticker cells (capped at 30 in EditPackFragment.onCreate).
 */
public final class EditPackViewPool extends ViewPool {
}
