/*
 * Abstract data-binding base that keeps the cell's variables as public fields and leaves their
 * setters to a subclass; imageUri has no setter here, so it is assigned through the field.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

/**
 * Base of the asset_item binding (SquareImageBinding): a square cell showing one image, with an
 * optional placeholder and badge drawable and a click listener.
 */
public abstract class SquareImageBindingBase extends androidx.databinding.ViewDataBinding {

    public Integer placeholder;

    public View.OnClickListener clickListener;

    public Uri imageUri;

    public Integer badge;

    /**
     * localFieldCount and component are passed to ViewDataBinding unchanged.
     */
    public SquareImageBindingBase(int localFieldCount, View root, Object component) {
        super(localFieldCount, root, component);
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public abstract void setBadge(Integer badge);

    public abstract void setPlaceholder(Integer placeholder);
}
