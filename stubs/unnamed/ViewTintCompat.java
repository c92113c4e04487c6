// Stand-in for androidx.core ImageViewCompat/ViewCompat tinting: applies a tint list to an ImageView's image, or to another view's background.
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

public final class ViewTintCompat {

    private ViewTintCompat() {
    }

    public static void applyTint(View view, ColorStateList tint) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(tint);
        } else {
            view.setBackgroundTintList(tint);
        }
    }
}
