/*
 * Defaults are empty text, size 29, colour -1, NORMAL and not bold. The binding observes all five,
 * and update overwrites them from an edited TextItem.
 */
package unnamed;

/**
 * State of the text panel (the state variable of editor_fragment_tool_text): text, size,
 * colour, style and bold of the text being written.
 */
public final class TextToolState {
    public final ObservableValue text = new ObservableValue("");
    public final ObservableValue size = new ObservableValue(29);
    public final ObservableValue color = new ObservableValue(-1);
    public final ObservableValue alignment = new ObservableValue(TextAlignment.NORMAL);
    public final ObservableValue bold = new ObservableValue(Boolean.FALSE);
}
