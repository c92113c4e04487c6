/*
 * Hands one click listener to both chooser buttons through a single dirty bit: setListener marks
 * it and requests a rebind, and the next pass attaches the listener to each button.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import es.garterio.emojieditor.R;

/**
 * Binding of layout dialog_template_chooser (AddStickerDialog): 1 pick a picture, 2 use the template.
 * Dirty bit 1: listener (set on both buttons; it tells them apart by view id).
 */
public final class DialogTemplateChooserBinding extends androidx.databinding.ViewDataBinding {
    public final Button choosePicture;
    public final Button chooseTemplate;
    public View.OnClickListener listener;
    /**
     * Starts with all bits set; invalidateAll in the constructor reduces it to 1, the only bit
     * used.
     */
    public long dirtyFlags = -1L;

    public DialogTemplateChooserBinding(View view) {
        super(0, view, null);
        // Three slots: the root at 0, then the picture and template buttons.
        Object[] views = androidx.databinding.ViewDataBinding.mapBindings(view, 3, null, null);
        this.choosePicture = (Button) views[1];
        this.chooseTemplate = (Button) views[2];
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final void setListener(View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 1L;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Read and cleared under the lock, so a setListener call made during the pass is bound
            // on the next one.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 1L) != 0) {
            // A null listener clears the click handling on both buttons.
            choosePicture.setOnClickListener(listener);
            chooseTemplate.setOnClickListener(listener);
        }
    }
}
