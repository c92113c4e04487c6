package unnamed;

/**
 * A {@code clipPath} (i.e. a {@code <clipPath>} element)
 */
public final class SvgClipPath extends SvgElement implements SvgNode {

	/**
	 * Returns the element's tag name
	 */
	@Override
	public final String getTagName() {
		return "clipPath";
	}

	/**
	 * Boxed Boolean; stays null until assigned.
	 */
	public Boolean clipUnits;
}
