/*
 * Gets and sets the MenuItemData held by an implementing object.
 */
package unnamed;

public interface ItemDataHolder {
    MenuItemData getItemData();

    void setItemData(MenuItemData menuItemData);
}
