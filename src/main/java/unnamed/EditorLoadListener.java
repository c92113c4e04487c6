/*
 * Moves a posted banner view into the activity's ad container, detaching it from any earlier
 * parent first. A null banner empties and hides the container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import es.garterio.emojieditor.R;

/**
 * Shows the activity's current banner in its ad container (R.id.ad_container): the container holds
 * the banner while there is one and is emptied when the banner goes away. Kind 0 is the editor,
 * kind 1 the main screen; both behave the same.
 */
public final class EditorLoadListener implements Observer {
    public final int kind;
    public final BaseActivity activity;

    public EditorLoadListener(int kind, BaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        ViewGroup container = activity.findViewById(R.id.ad_container);
        // A layout without the container ignores the change.
        if (container == null) {
            return;
        }
        BannerView banner = (BannerView) value;
        // Cleared first, so the container never holds more than one banner.
        container.removeAllViews();
        if (banner != null) {
            // Android throws if a view that already has a parent is added again, so the banner is
            // removed from its old parent first.
            if (banner.getParent() instanceof ViewGroup) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            container.addView(banner);
            banner.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }
}
