// Stand-in for Material AppBarLayout: a vertical LinearLayout holding the toolbar, with the liftable flags the pack screen sets.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Setting liftable or liftableOverride changes nothing drawn here, while Material's AppBarLayout
 * lifts its elevation from them.
 */
public class AppBarLayout extends LinearLayout {

    /** The liftable state was set by the app (liftableOverride). */
    public boolean liftableOverride;

    /** The bar may lift (show elevation) when content scrolls under it (liftable). */
    public boolean liftable;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
