/*
 * An immutable pair of an Align and an int scale, with two shared constants, value equality and a
 * space-joined text form.
 */
package unnamed;

/**
 * Used for the preserveAspectRatio attribute of the SVG and feImage elements.
 */
public final class PreserveAspectRatio
{
    public static final PreserveAspectRatio NONE = new PreserveAspectRatio(Align.none, 0);
    public static final PreserveAspectRatio X_MID_Y_MID = new PreserveAspectRatio(Align.xMidYMid, 1);
    public final Align align;
    public final int scale;

    public PreserveAspectRatio(Align align, int scale)
    {
        this.align = align;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj == null)
        {
            return false;
        }

        // This requires an exact class match rather than instanceof, and align is then compared by
        // reference.
        if (PreserveAspectRatio.class != obj.getClass())
        {
            return false;
        }

        PreserveAspectRatio other = (PreserveAspectRatio) obj;
        return this.align == other.align
            && this.scale == other.scale;
    }

    @Override
    public final String toString()
    {
        // Joins align and ScaleUtils' name for scale with a single space.
        return this.align + " " + ScaleUtils.toName(this.scale);
    }
}
