/*
 * Carries the panel's state and the panel itself into the shared click listener, which reads the
 * edited item from the panel when apply is pressed.
 */
package unnamed;

/**
 * Owner of the text panel's apply button (EditorClickListener kind 6): the panel's state and the
 * panel, which holds the item being edited.
 */
public final class TextApplyAction {
    public final TextToolState state;
    public final TextToolFragment panel;

    public TextApplyAction(TextToolState state, TextToolFragment panel) {
        this.state = state;
        this.panel = panel;
    }
}
