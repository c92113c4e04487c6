/*
 * FrameLayout params that carry per-sticker flags, which a StickerContainer reads. The copy
 * constructors carry over gravity, margins and, when the source is also StickerLayoutParams, every
 * flag, so converting params never loses a sticker's settings. A plain source keeps the field
 * defaults.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layout params of a StickerContainer child: whether touch reaches it, whether it is raised when
 * touched, dropped on the delete icon, locked in place (only when lockable), and which gestures
 * apply to it. Stickers added in code are touchable, raised, deletable and lockable.
 */
public class StickerLayoutParams extends FrameLayout.LayoutParams {
    public boolean touchable = true;
    public boolean bringToFront = true;
    public boolean deletable = true;
    public boolean locked = false;
    public boolean lockable = true;
    public boolean canMove = true;
    public boolean canScale = true;
    public boolean canRotate = true;
    public boolean canFlip = false;

    /**
     * Params inflated from XML keep the field defaults; none of the flags is read from attrs.
     */
    public StickerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerLayoutParams(int width, int height) {
        super(width, height);
    }

    public StickerLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
        copyFlags(source);
    }

    /**
     * super(ViewGroup.LayoutParams) copies only width and height, so gravity and margins are taken
     * over by hand when the source has them.
     */
    public StickerLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        if (source instanceof FrameLayout.LayoutParams) {
            gravity = ((FrameLayout.LayoutParams) source).gravity;
        }
        if (source instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) source;
            setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        }
        copyFlags(source);
    }

    /**
     * Gravity is copied here too, because the MarginLayoutParams constructor does not take it from
     * a FrameLayout source.
     */
    private void copyFlags(ViewGroup.LayoutParams source) {
        if (source instanceof FrameLayout.LayoutParams) {
            gravity = ((FrameLayout.LayoutParams) source).gravity;
        }
        if (source instanceof StickerLayoutParams) {
            StickerLayoutParams other = (StickerLayoutParams) source;
            touchable = other.touchable;
            bringToFront = other.bringToFront;
            deletable = other.deletable;
            locked = other.locked;
            lockable = other.lockable;
            canMove = other.canMove;
            canScale = other.canScale;
            canRotate = other.canRotate;
            canFlip = other.canFlip;
        }
    }
}
