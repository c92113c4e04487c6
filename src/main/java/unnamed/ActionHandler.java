/*
 * One callback with no arguments; each implementation decides what the action does.
 */
package unnamed;

/**
 * A tool panel's action (EditorClickListener kind 2): the picture panel clears the selection, the
 * colour panel puts back the colours it had saved.
 */
public interface ActionHandler {
    void onAction();
}
