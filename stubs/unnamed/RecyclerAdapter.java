// Stand-in for androidx.recyclerview RecyclerView.Adapter: supplies and binds the item view holders; its change notifications make the attached RecyclerViews rebind.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class RecyclerAdapter {

    /** Observable of this adapter's data changes (the RecyclerViews showing it). */
    public final DataObservable delegate = new DataObservable();

    public abstract int getItemCount();

    public abstract BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    public int getItemViewType(int position) {
        return 0;
    }

    public void notifyDataSetChanged() {
        delegate.onChanged();
    }

    public void notifyItemChanged(int position) {
        delegate.onRangeChanged(position, 1);
    }

    /** The RecyclerViews that show one adapter. */
    public static final class DataObservable {

        private final ArrayList<RecyclerView> views = new ArrayList<>();

        /**
         * Duplicate registers and unregisters of an unknown view are ignored here, while the
         * platform Observable behind RecyclerView's adapter observable throws
         * IllegalStateException for both.
         */
        public void register(RecyclerView view) {
            if (!views.contains(view)) {
                views.add(view);
            }
        }

        public void unregister(RecyclerView view) {
            views.remove(view);
        }

        public void onChanged() {
            for (int i = views.size() - 1; i >= 0; i--) {
                views.get(i).onAdapterDataChanged();
            }
        }

        public void onRangeChanged(int position, int count) {
            for (int i = views.size() - 1; i >= 0; i--) {
                views.get(i).onAdapterItemsChanged(position, count);
            }
        }
    }
}
