package unnamed;

import es.garterio.emojieditor.R;

/**
 * Attribute arrays of the app's own views (declared in res/values/attrs.xml). The views read the
 * values by index: the comments give the attribute at each index.
 */
public final class Styleable {

    /** 0 dimension (width|height). */
    public static final int[] SquareFrameLayout = R.styleable.SquareFrameLayout;

    /** 0 checked. */
    public static final int[] CheckableSquareFrameLayout = R.styleable.CheckableSquareFrameLayout;

    /** 0 android:gravity. */
    public static final int[] ShadowView = R.styleable.ShadowView;

    /** 0 indeterminate, 1 progress, 2 color, 3 strokeWidth. */
    public static final int[] ProgressBar = R.styleable.ProgressBar;

    /** 0 checked. */
    public static final int[] RadioImageButton = R.styleable.RadioImageButton;

    /** 0 checked. */
    public static final int[] ToggleImageButton = R.styleable.ToggleImageButton;

    /** 0 track, 1 max, 2 min, 3 progress, 4 thumb. */
    public static final int[] SeekBar = R.styleable.SeekBar;

    /** 0 layout_bringToFront, 1 layout_deletable, 2 layout_lockable, 3 layout_locked, 4 layout_touchable. */
    public static final int[] StickerContainer_Layout = R.styleable.StickerContainer_Layout;

    /** 0 hintColor, 1 hint, 2 editable. */
    public static final int[] TextStickerView = R.styleable.TextStickerView;

    /** 0 hintColor, 1 hint, 2 multiLine. */
    public static final int[] FancyTextStickerView = R.styleable.FancyTextStickerView;

    /** 0 android:enabled. */
    public static final int[] DrawingView = R.styleable.DrawingView;

    private Styleable() {
    }
}
