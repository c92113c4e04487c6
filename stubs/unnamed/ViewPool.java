// Stand-in for androidx.recyclerview RecyclerView.RecycledViewPool: keeps unused view holders per view type (5 by default) so RecyclerViews sharing it reuse them.
package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;

public class ViewPool {

    private static final int DEFAULT_MAX = 5;

    private final SparseArray<ArrayList<BaseViewHolder>> scrap = new SparseArray<>();

    private final SparseIntArray maxCounts = new SparseIntArray();

    public void setMaxRecycledViews(int viewType, int max) {
        maxCounts.put(viewType, max);
        ArrayList<BaseViewHolder> holders = scrap.get(viewType);
        while (holders != null && holders.size() > max) {
            holders.remove(holders.size() - 1);
        }
    }

    public void clear() {
        scrap.clear();
    }

    /** A pooled holder of this type (removed from the pool), or null. */
    public BaseViewHolder getRecycledView(int viewType) {
        ArrayList<BaseViewHolder> holders = scrap.get(viewType);
        if (holders == null || holders.isEmpty()) {
            return null;
        }
        return holders.remove(holders.size() - 1);
    }

    /** Keeps the holder unless its type already has the maximum count. */
    public void putRecycledView(BaseViewHolder holder) {
        int type = holder.viewType;
        ArrayList<BaseViewHolder> holders = scrap.get(type);
        if (holders == null) {
            holders = new ArrayList<>();
            scrap.put(type, holders);
        }
        if (holders.size() < maxCounts.get(type, DEFAULT_MAX)) {
            // Only the position is reset here; RecyclerView resets the holder's whole internal
            // state before pooling it.
            holder.position = -1;
            holders.add(holder);
        }
    }
}
