/*
 * Plain mutable data holder for one stroke; no field has a default, so points stays null until a
 * caller assigns a list.
 */
package unnamed;

import android.graphics.Point;

import java.util.List;

/**
 * A stroke as saved in an edition: brush (a StyleType name), colour, width and the touch points.
 */
public final class DrawPath {
    public String brush;
    public int color;
    public float strokeWidth;
    public List<Point> points;
}
