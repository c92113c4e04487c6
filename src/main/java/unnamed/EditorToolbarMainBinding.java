/*
 * Wires the editor toolbar's six buttons to EditorViewModel through a single click listener. The
 * constructor maps the views and calls invalidateAll, which sets bit 0x2, so the next
 * executeBindings attaches this object as the listener of every button. onClick looks up viewModel
 * at the moment of the click, so setViewModel only has to store it. A tool button toggles toolTag;
 * the done button clears toolTag and posts a save token to events.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binding of editor_toolbar_main, the editor's controls: one button per tool panel (a click shows
 * the panel, a second click hides it) and the done button, which asks the editor to save.
 * Views by index: 0 root, 1-5 tool buttons (TOOL_TAGS order), 6 done.
 */
public class EditorToolbarMainBinding extends androidx.databinding.ViewDataBinding implements View.OnClickListener {
    /**
     * Order must match the buttons' view indexes: toolButtons[i] is views[i + 1] and shows
     * TOOL_TAGS[i].
     */
    public static final String[] TOOL_TAGS = {
        PictureSelectionFragment.TAG,
        TextToolFragment.TAG,
        FancyTextToolFragment.TAG,
        DrawingFragment.TAG,
        ItemListFragment.TAG
    };

    public final Button[] toolButtons = new Button[TOOL_TAGS.length];
    public final Button doneButton;
    public EditorViewModel viewModel;
    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings; bit 0x1 marks a
     * new view model, bit 0x2 a full rebind.
     */
    public long dirtyFlags = -1L;

    public EditorToolbarMainBinding(View root) {
        super(0, root, null);
        Object[] views = androidx.databinding.ViewDataBinding.mapBindings(root, 7, null, null);
        for (int i = 0; i < toolButtons.length; i++) {
            toolButtons[i] = (Button) views[i + 1];
            // The tags mapBindings matched on are cleared; the root instead gets this binding
            // under R.id.dataBinding, where getBinding finds it.
            toolButtons[i].setTag(null);
        }
        doneButton = (Button) views[6];
        doneButton.setTag(null);
        root.setTag(es.garterio.emojieditor.R.id.dataBinding, this);
        invalidateAll();
    }

    public void setViewModel(EditorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only a full rebind sets listeners; a view-model change alone needs none, since onClick
        // looks the model up each time.
        if ((flags & 0x2L) != 0) {
            for (Button button : toolButtons) {
                button.setOnClickListener(this);
            }
            doneButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        EditorViewModel model = viewModel;
        if (model == null) {
            return;
        }
        if (view == doneButton) {
            // A fresh pending token per request; the editor's EventConsumer takes it once.
            model.toolTag.setValue(null);
            model.events.setValue(new AtomicBoolean(true));
            return;
        }
        for (int i = 0; i < toolButtons.length; i++) {
            if (view == toolButtons[i]) {
                String tag = TOOL_TAGS[i];
                // Toggle: with toolTag "fx", tapping the fancy text button (index 2) sets null and
                // hides the panel; any other value, null included, becomes "fx".
                model.toolTag.setValue(tag.equals(model.toolTag.getValue()) ? null : tag);
                return;
            }
        }
    }
}
