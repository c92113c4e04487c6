// Stand-in for androidx.viewpager PagerAdapter: supplies the pages of a ViewPager and tells it when they change.
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PageAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    /** Creates the page at position: adds its view to container and returns the page's key (often the view). */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Removes the page at position (object is the key instantiateItem returned) from container. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
