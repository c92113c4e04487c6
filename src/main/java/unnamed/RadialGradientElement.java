/*
 * Gradient element whose tag is radialGradient, holding five SvgLength fields for its settings.
 */
package unnamed;

public final class RadialGradientElement extends GradientElement {
    public SvgLength tileMode;
    public SvgLength radius;
    public SvgLength colorStops;
    public SvgLength focalPoint;
    public SvgLength center;

    @Override
    public final String getTagName() {
        return "radialGradient";
    }
}
