package unnamed;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding adapters of the image cells.
 */
public final class ImageBindingAdapters {

    private ImageBindingAdapters() {
    }

    /**
     * Shows uri in view; placeholder (a drawable resource, may be null) shows while there is no
     * image, and badge (a drawable resource, may be null) is drawn over it.
     */
    public static void loadImage(SimpleDraweeView view, Uri uri, Integer placeholder, Integer badge) {
        view.setPlaceholderImage(placeholder != null ? placeholder : 0);
        view.setOverlayImage(badge != null && badge != 0 ? view.getContext().getDrawable(badge) : null);
        view.setImageURI(uri);
    }
}
