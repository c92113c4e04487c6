/*
 * Bundles the panel's state with the panel so the shared click listener can build a new text
 * sticker from them.
 */
package unnamed;

/**
 * Owner of the text panel's add button (EditorClickListener kind 7): the panel's state and the
 * panel.
 */
public final class TextAddAction {
    public final TextToolState state;
    public final TextToolFragment panel;

    public TextAddAction(TextToolState state, TextToolFragment panel) {
        this.state = state;
        this.panel = panel;
    }
}
