/*
 * Dispatches onChanged by kind. Kind 24 copies the picker's selected colour into the bound state,
 * kind 27 relays the change to the wrapped Listener, and every other kind returns at once. That
 * includes the -1 instance built by the marker constructor, which exists only to give access to
 * the shared static application field.
 */
package unnamed;

import android.app.Application;

/**
 * Listener glue merged into one class; kind selects the role:
 * <ul>
 *   <li>24: inverse binding listener of ColorStyleBinding's colour picker (target = the binding):
 *       writes the picker's selected colour to the bound DrawingToolState.</li>
 *   <li>27: change listener of the editor SeekBar (target = the inverse binding listener the
 *       SeekBar tells on every progress change).</li>
 *   <li>28: rotation listener of StickerContainer (target = the container; RotationHelper reads
 *       its selected sticker through it).</li>
 * </ul>
 * The DefaultConstructorMarker constructor is the application holder's companion: its {@link #application}
 * is set once in EmojiEditorApp.attachBaseContext.
 */
public final class ListenerAdapter implements Listener, OnSeekBarChangeListener {

    /**
     * Static and mutable, so a single value is shared by every instance and it stays null until
     * something assigns it.
     */
    public static Application application;

    public final int kind;

    public final Object target;

    public ListenerAdapter(DefaultConstructorMarker marker) {
        this.kind = -1;
        this.target = null;
    }

    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged() {
        switch (kind) {
            case 24: {
                ColorStyleBinding binding = (ColorStyleBinding) target;
                int selectedColor = binding.colorPicker.getSelectedColor();
                DrawingToolState state = binding.state;
                // If either the state or its selectedColor observable is null, the picked colour
                // is dropped without throwing.
                if (state != null) {
                    ObservableValue colorValue = state.selectedColor;
                    if (colorValue != null) {
                        // Boxed because the observable holds an Object: a picked 0xFFFF0000 is
                        // stored as Integer -65536.
                        colorValue.setValue(Integer.valueOf(selectedColor));
                    }
                }
                return;
            }
            case 27:
                ((Listener) target).onChanged();
                return;
            default:
                return;
        }
    }
}
