package unnamed;

/**
 * Model bound to an ItemBindingBase list item through setModel.
 */
public class ItemModel {
}
