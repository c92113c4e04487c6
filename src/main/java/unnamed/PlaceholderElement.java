/*
 * Concrete AbstractElement subclass that adds no fields or behaviour.
 */
package unnamed;

public final class PlaceholderElement extends AbstractElement {}
