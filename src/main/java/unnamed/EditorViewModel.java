/*
 * Holds the editor's shared state as ObservableValue fields, each with one meaning and payload
 * shape, so the editor fragment, its tool panels and the toolbar binding talk only by setting and
 * observing them. Tool panels post stickers and hues, the toolbar posts toolTag and save tokens,
 * and the constructor keeps canUndo in step with commands. createDrawer picks the brush for a
 * stroke style.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * State of the sticker editor, shared by the editor fragment and its tool panels (activity scope).
 */
public class EditorViewModel extends ViewModel {
    /** Edition loaded for restore (EditionObserver). */
    public final ObservableValue edition = new ObservableValue();
    /** StickerItem[]{new, old}: a sticker to add (old null) or to replace (EditorObserver 0). */
    public final ObservableValue stickerUpdate = new ObservableValue();
    /** The background picture (Bitmap). */
    public final ObservableValue imageUpdate = new ObservableValue();
    /** Object[]{ClipartItem, Integer hue}: a clipart's hue changed (EditorObserver 1). */
    public final ObservableValue colorUpdate = new ObservableValue();
    /** One-shot requests to the editor fragment: each value is a save request. */
    public final ObservableValue events = new ObservableValue();
    /** TAG of the tool panel to show; null hides the panel. */
    public final ObservableValue toolTag = new ObservableValue();
    /** True while no tool panel is shown. */
    public final ObservableValue emptyState = new ObservableValue(Boolean.TRUE);
    /** Clipart items on the canvas, in drawing order. */
    public final ObservableValue clipartItems = new ObservableValue(new ArrayList());
    /** False while a stroke is being drawn. */
    public final ObservableValue controlsVisible = new ObservableValue(Boolean.TRUE);
    /** True while there is a stroke to undo. */
    public final ObservableValue canUndo = new ObservableValue(Boolean.FALSE);
    /** Finished strokes (BrushCommand), drawn in order. */
    public final ObservableValue commands = new ObservableValue(new ArrayList());
    /** The strokes as data (DrawPath), index-aligned with commands; saved with the edition. */
    public final ObservableValue drawPaths = new ObservableValue(new ArrayList());
    /** The sticker item a tool panel is editing, or null. */
    public final ObservableValue currentItem = new ObservableValue();

    public EditorViewModel() {
        // Undo is offered while there is at least one stroke.
        commands.observeForever(new EditorObserver(this, 2));
    }

    /** A brush of the given style: NEON glows (two paints), STYLO is a plain pen. */
    public final PathDrawer createDrawer(Context context, StyleType style) {
        // Only NEON gets NeonBrush; STYLO, any other style and null all fall through to PenBrush.
        if (style == StyleType.NEON) {
            return new NeonBrush(context);
        }
        return new PenBrush(context);
    }

    /**
     * FancyTextToolFragment observes currentItem: a FancyTextItem puts it in edit mode, and any
     * other value, null included, ends editing.
     */
    public final void setCurrentItem(StickerItem item) {
        currentItem.setValue(item);
    }
}
