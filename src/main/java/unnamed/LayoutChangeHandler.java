/*
 * Keeps a lock icon beside its sticker each time the sticker is laid out again. The listener looks
 * up the icon in the LockContainer by using the sticker view itself as the tag. It then works out
 * the icon's margins from the sticker's hit rectangle and the container's size, and writes them
 * back only when they differ.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.editor.ui.common.LockContainer;

/**
 * Kind 1: keeps the lock icon of a locked sticker next to the sticker when the sticker's layout
 * changes (the icon is the LockContainer child tagged with the sticker).
 */
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final LockContainer container;

    public LayoutChangeHandler(int kind, LockContainer container) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // findViewWithTag compares tags with equals, so the icon must carry the sticker View
        // object as its tag; a sticker without a lock has no such child and is skipped.
        View lockView = container.findViewWithTag(view);
        if (lockView == null) {
            return;
        }
        // Same placement as LockContainer.toggleLock: vertical middle and left edge, clamped inside.
        int lockViewSize = container.getResources().getDimensionPixelSize(R.dimen.lock_icon_size);
        Rect viewRect = new Rect();
        view.getHitRect(viewRect);
        int center = (viewRect.top + viewRect.bottom) / 2;
        // Worked example: a container 500 px high, a 48 px icon and a hit rect from top 10 to
        // bottom 50 give center 30 and a candidate of 6, which stays inside [0, 452]; a center of
        // 10 gives -14, which is clamped to 0.
        int lockTop = Math.max(0, Math.min(container.getHeight() - lockViewSize, center - lockViewSize / 2));
        int lockLeft = Math.max(0, Math.min(container.getWidth() - lockViewSize, viewRect.left));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lockView.getLayoutParams();
        // Margins are written only when they changed, so passes where the icon is already in place
        // make no extra setLayoutParams layout request.
        if (params.leftMargin != lockLeft || params.topMargin != lockTop) {
            params.leftMargin = lockLeft;
            params.topMargin = lockTop;
            lockView.setLayoutParams(params);
        }
    }
}
