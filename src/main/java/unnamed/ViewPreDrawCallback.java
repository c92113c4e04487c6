/*
 * Pre-draw listener whose kind chooses the action. Kind 0 makes a CoordinatorLayout recheck its
 * child views, and any other kind syncs a floating button helper's stored rotation with its view's
 * rotation. Both paths return true, so drawing goes ahead.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ViewPreDrawCallback implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public ViewPreDrawCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        int kind = this.kind;

        Object target = this.target;

        switch (kind) {
            case 0:
                ((CoordinatorLayout) target).onChildViewsChanged(0);
                return true;
            default:
                FloatingButtonHelper helper = (FloatingButtonHelper) target;
                float rotation = helper.view.getRotation();
                // onRotationChanged runs only when the rotation differs from the stored one, for
                // example going from 0 to 90.
                if (helper.rotation != rotation) {
                    helper.rotation = rotation;
                    helper.onRotationChanged();
                }

                return true;
        }
    }
}
