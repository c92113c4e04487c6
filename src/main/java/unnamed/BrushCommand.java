/*
 * Records one finished stroke as fixed values: the path, the drawer used, its colour and stroke
 * width, and the brush type number.
 */
package unnamed;

import android.graphics.Path;

/**
 * A finished stroke: its path, the brush that drew it (type 0 NeonBrush, 1 PenBrush) and the
 * colour and width it was drawn with.
 */
public final class BrushCommand implements DrawCommand {
    public final int type;
    public final int color;
    public final float strokeWidth;
    public final Path path;
    public final PathDrawer brush;

    public BrushCommand(int type, int color, float strokeWidth, Path path, PathDrawer brush) {
        this.type = type;
        this.color = color;
        this.strokeWidth = strokeWidth;
        // The path is kept by reference, so later edits to the same Path object show up here.
        this.path = path;
        this.brush = brush;
    }
}
