/*
 * Handles a tap on a palette swatch: at tap time it reads the holder's position, takes that entry
 * of the picker's colour array, selects it in the picker and then notifies the picker's colour
 * listener if one is set.
 */
package unnamed;

import android.view.View;

import es.garterio.emojieditor.editor.ui.common.ColorPicker;

/**
 * Kind 0: a tapped palette colour becomes the picker's selected colour and is reported to the
 * picker's listener.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final ColorPickerAdapter adapter;
    public final int kind;
    public final ColorViewHolder holder;

    public ColorClickListener(ColorPickerAdapter adapter, int kind, ColorViewHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int position = holder.getAdapterPosition();
        ColorPicker picker = adapter.colorPicker;
        // getAdapterPosition gives -1 when the holder is unbound or an update is pending; such
        // taps, and any past the array's end, do nothing.
        if (position < 0 || position >= picker.colors.length) {
            return;
        }
        int color = picker.colors[position];
        picker.setSelectedColor(color);
        if (picker.colorChangedListener != null) {
            picker.colorChangedListener.onColorChanged(color);
        }
    }
}
