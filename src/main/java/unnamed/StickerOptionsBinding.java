/*
 * Abstract holder for the options dialog's variables, stored as public fields, with the setters
 * left to the subclass. dismissListener has no setter here, so it can only be assigned directly.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

/**
 * Binding of layout dialog_sticker_detail (StickerOptionsDialog). Variables: the sticker, whether it
 * has an edition, and one click listener per action. StickerOptionsBindingImpl binds them.
 */
public abstract class StickerOptionsBinding extends androidx.databinding.ViewDataBinding {
    public Uri stickerUri;
    public boolean editable;
    public View.OnClickListener dismissListener;
    public View.OnClickListener shareListener;
    public View.OnClickListener saveListener;
    public View.OnClickListener editListener;
    public View.OnClickListener deleteListener;

    /**
     * No observable local fields and no binding component are used, so ViewDataBinding gets 0 and
     * null.
     */
    protected StickerOptionsBinding(View root) {
        super(0, root, null);
    }

    public abstract void setStickerUri(Uri uri);

    public abstract void setEditable(boolean editable);

    public abstract void setShareListener(View.OnClickListener listener);

    public abstract void setSaveListener(View.OnClickListener listener);

    public abstract void setEditListener(View.OnClickListener listener);

    public abstract void setDeleteListener(View.OnClickListener listener);
}
