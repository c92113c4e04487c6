// Stand-in for androidx.recyclerview RecyclerView.ViewHolder: one item view and the adapter position it is bound to.
package unnamed;

import android.view.View;

public class BaseViewHolder {

    public final View itemView;

    /** Adapter position of the last bind, -1 when not bound. */
    public int position = -1;

    /** View type this holder was created for. */
    public int viewType;

    public BaseViewHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    public final int getAdapterPosition() {
        // Returns the position stored at the last bind, while RecyclerView works it out through
        // pending adapter updates.
        return position;
    }
}
