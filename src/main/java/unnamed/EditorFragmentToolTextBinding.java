/*
 * Two-way binding between the text panel's TextToolState and its colour picker and bold toggle.
 * setState, onFieldChange and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings copies and clears those bits, writes the state's values into the widgets, and on
 * a full pass installs the listeners that carry user changes back. A widget is written only when
 * its value differs, so a change the user just made is not written back onto it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import es.garterio.emojieditor.editor.ui.common.ColorPicker;
import es.garterio.emojieditor.editor.ui.common.ToggleImageButton;

/**
 * Binding of editor_fragment_tool_text (the text panel): [0] root, [1] textField, [2] colorPicker,
 * [3] checkBox (bold toggle), [4] addButton, [5] applyButton. Colour and bold are bound both ways to
 * state (ColorOrCheckListener 0 and 1).
 */
public final class EditorFragmentToolTextBinding extends androidx.databinding.ViewDataBinding {
    public final EditText textField;
    public final ColorPicker colorPicker;
    public final ToggleImageButton checkBox;
    public final Button addButton;
    public final Button applyButton;
    public TextToolState state;
    /**
     * Bits: 1 colour value, 2 bold value, 4 state object, 8 everything; it starts with all bits
     * set.
     */
    public long dirtyFlags = -1L;
    public final ColorOrCheckListener colorListener = new ColorOrCheckListener(this, 0);
    public final ColorOrCheckListener checkListener = new ColorOrCheckListener(this, 1);

    public EditorFragmentToolTextBinding(View root) {
        // Six views are mapped; slot 0, the root, is not stored in a field.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 6, null, null));
    }

    private EditorFragmentToolTextBinding(View root, Object[] views) {
        super(0, root, null);
        textField = (EditText) views[1];
        colorPicker = (ColorPicker) views[2];
        checkBox = (ToggleImageButton) views[3];
        addButton = (Button) views[4];
        applyButton = (Button) views[5];
        root.setTag(es.garterio.emojieditor.R.id.dataBinding, this);
        // Sets bit 8, so the first pass binds the values and installs the listeners.
        invalidateAll();
    }

    public final void setState(TextToolState state) {
        this.state = state;
        synchronized (this) {
            // ORed in, so pending colour or bold changes are kept.
            dirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 8, which every mask in executeBindings includes.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    /** Local ids 0 colour, 1 bold. */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 1L : 2L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        TextToolState set = state;
        // 13 = 8|4|1, so the colour is rebound when everything, the state or the colour value
        // changed. Example: flags 2 (bold only) skip this block.
        if ((flags & 13L) != 0) {
            ObservableValue color = set != null ? set.color : null;
            updateLiveDataRegistration(0, color);
            // safeUnbox turns a missing state or value into 0, and the picker is then set to 0.
            int value = androidx.databinding.ViewDataBinding.safeUnbox(color != null ? (Integer) color.getValue() : null);
            if (colorPicker.getSelectedColor() != value) {
                colorPicker.setSelectedColor(value);
            }
        }
        if ((flags & 14L) != 0) {
            ObservableValue bold = set != null ? set.bold : null;
            updateLiveDataRegistration(1, bold);
            // A missing state or value unboxes to false.
            boolean checked = androidx.databinding.ViewDataBinding.safeUnbox(bold != null ? (Boolean) bold.getValue() : null);
            if (checkBox.isChecked() != checked) {
                checkBox.setChecked(checked);
            }
        }
        // Listeners are installed only on a full rebind, which happens at construction and on each
        // invalidateAll.
        if ((flags & 8L) != 0) {
            colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    colorListener.onChanged();
                }
            });
            // The toggle's change is wrapped together with checkListener, and the picker's change
            // goes to colorListener.
            checkBox.setOnCheckedChangeListener(new DelegatingTaskHolder(0, checkListener));
        }
    }
}
