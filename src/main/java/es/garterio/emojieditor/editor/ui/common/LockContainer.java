/*
 * Locks and unlocks child sticker views and marks each locked one with a lock badge placed on top
 * of this container. toggleLock flips the locked flag kept in the view's StickerLayoutParams and
 * attaches or detaches the shared layout change listener. It then adds or removes the badge, which
 * it finds again through a tag holding the locked view.
 */
package es.garterio.emojieditor.editor.ui.common;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import es.garterio.emojieditor.R;

import unnamed.LayoutChangeHandler;
import unnamed.LockClickListener;
import unnamed.StickerLayoutParams;

public class LockContainer extends FrameLayout {
    public static final int DEFAULT_STATE = View.VISIBLE;

    /**
     * One listener instance is shared by every locked view, which lets
     * removeOnLayoutChangeListener match it again on unlock.
     */
    public final LayoutChangeHandler layoutChangeListener = new LayoutChangeHandler(1, this);

    public LockContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view's layout params must be StickerLayoutParams or the cast fails; views not marked
     * lockable are left unchanged.
     */
    public final void toggleLock(View view, boolean vibrate) {
        StickerLayoutParams layoutParams = (StickerLayoutParams) view.getLayoutParams();
        if (!layoutParams.lockable) {
            return;
        }
        layoutParams.locked = !layoutParams.locked;

        if (layoutParams.locked) {
            view.addOnLayoutChangeListener(layoutChangeListener);
        } else {
            view.removeOnLayoutChangeListener(layoutChangeListener);
        }

        if (!layoutParams.locked) {
            // The badge is found by its tag, which is the locked view itself.
            View lockView = this.findViewWithTag(view);
            if (lockView != null) {
                removeView(lockView);
            }
        } else {
            ImageView lockView = new ImageView(this.getContext());
            lockView.setBackgroundResource(R.drawable.lock_background);
            lockView.setTag(view);
            lockView.setImageResource(R.drawable.ic_lock);

            int lockViewSize = this.getResources().getDimensionPixelSize(R.dimen.lock_icon_size);
            Rect viewRect = new Rect();
            view.getHitRect(viewRect);
            // The badge is centred vertically on the view and aligned with its left edge, then
            // clamped inside this container. With height 1000, badge size 48 and a view spanning
            // 980 to 1020, top is 976 and is clamped to 952.
            int center = (viewRect.top + viewRect.bottom) / 2;
            int top = center - lockViewSize / 2;
            top = Math.max(0, Math.min(this.getHeight() - lockViewSize, top));
            int left = Math.max(0, Math.min(this.getWidth() - lockViewSize, viewRect.left));

            LayoutParams lockViewLayoutParams = new LayoutParams(lockViewSize, lockViewSize);
            lockViewLayoutParams.leftMargin = left;
            lockViewLayoutParams.topMargin = top;
            this.addView(lockView, lockViewLayoutParams);
            lockView.setOnClickListener(new LockClickListener(this, 1, lockView));
            // Haptic feedback plays only on locking, and the global-setting flag makes it play
            // even when touch feedback is turned off system-wide.
            if (vibrate) {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
        }
    }
}
