/*
 * Static helpers with no state: one tints every menu icon with a colour, the other throws
 * NullPointerException on a null argument.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Small shared helpers: menu icon tinting and a null check.
 */
public class Preconditions2 {

    /**
     * Tints the icon of every item of the menu with color. 0 stands for an unresolved colour and
     * leaves the icons as they are.
     */
    public static void tintMenuIcons(int color, Menu menu) {
        if (menu == null || color == 0) {
            return;
        }
        // Only the menu's own items are visited; icons inside submenus are left untouched.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                // mutate() keeps the tint off the drawable shared with other menus.
                icon = icon.mutate();
                icon.setTint(color);
                // The icon is set again because mutate() may return a different drawable from the
                // one the item holds.
                item.setIcon(icon);
            }
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            // Thrown without a message.
            throw new NullPointerException();
        }
    }
}
