/*
 * A List that also exposes indexed items, copies and listener registration.
 */
package unnamed;

import java.util.List;

public interface PageList extends List {
    Object getItem(int index);
    List getItems();
    PageList copy();
    void addListener(PageListener listener);
}
