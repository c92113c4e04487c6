/*
 * Shows the palette from the color_palette array resource as a horizontal list and remembers one
 * selected color. The adapter is created with this picker, and setSelectedColor tells it which
 * rows to rebind when the selection moves.
 */
package es.garterio.emojieditor.editor.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.garterio.emojieditor.R;

import unnamed.ColorPickerAdapter;
import unnamed.OnColorChangedListener;
import unnamed.SpacingItemDecoration;

public class ColorPicker extends FrameLayout {
    /**
     * Field initializers run before the constructor body, so the palette, list and adapter all
     * exist before the constructor wires them together.
     */
    public final int[] colors = getResources().getIntArray(R.array.color_palette);
    public final RecyclerView recyclerView = new RecyclerView(getContext());
    public final ColorPickerAdapter adapter = new ColorPickerAdapter(this);
    public int selectedColor;
    public OnColorChangedListener colorChangedListener;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Without an item animator, notifyItemChanged rebinds rows at once with no change
        // animation.
        recyclerView.setItemAnimator(null);
        int colorMargin = getResources().getDimensionPixelSize(R.dimen.color_picker_spacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(colorMargin, true));
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        colorChangedListener = listener;
    }

    /**
     * Rebinds the row of the old selection and the row of the new one. With the palette red,
     * green, blue, moving from green to blue refreshes rows 1 and 2. A color not in the palette
     * refreshes only the old row, and a color listed twice refreshes both of its rows.
     */
    public void setSelectedColor(int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == selectedColor) {
                adapter.notifyItemChanged(i);
            }
            if (colors[i] == color) {
                adapter.notifyItemChanged(i);
            }
        }
        selectedColor = color;
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
