// Stand-in for androidx appcompat's MenuBuilder flag that shows the icons of overflow items.
package unnamed;

import android.view.Menu;

public class OptionalIconsMenu extends ActionMenu {
    public boolean optionalIconsVisible;

    public OptionalIconsMenu(Menu menu) {
        super(menu);
    }
}
