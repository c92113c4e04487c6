/*
 * Declares a single callback that receives the picked colour as an int, so it can be written as a
 * lambda.
 */
package unnamed;

/**
 * Told when the user picks a colour in the editor's ColorPicker.
 */
public interface OnColorChangedListener {

    void onColorChanged(int color);
}
