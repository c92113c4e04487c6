/*
 * Abstract binding that exposes the three views as final fields and the two variables as public
 * fields, leaving the setters to StickerPackBindingImpl.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout fragment_home: the toolbar, the pack list and the create-pack button.
 * Variables: clickListener (create pack) and enabled (the button accepts clicks).
 */
public abstract class StickerPackBinding extends androidx.databinding.ViewDataBinding {

    public final Toolbar toolbar;
    public final RecyclerView list;
    public final ImageButton createButton;

    public View.OnClickListener clickListener;
    public boolean enabled;

    /**
     * The views come from the subclass's mapped view array; there are no observable local fields
     * and no component.
     */
    protected StickerPackBinding(View root, Toolbar toolbar, RecyclerView list, ImageButton createButton) {
        super(0, root, null);
        this.toolbar = toolbar;
        this.list = list;
        this.createButton = createButton;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setEnabled(boolean enabled);
}
