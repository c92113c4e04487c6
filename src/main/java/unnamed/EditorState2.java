package unnamed;

/**
 * Injected into ImporterActivity, which keeps the field but reads nothing from it.
 */
public final class EditorState2 {
}
