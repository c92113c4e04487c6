/*
 * A LinearLayoutManager that in y0 fills both slots of extraLayoutSpace with the host list view's
 * size, and in v0 builds a PositionScroller aimed at the given position and hands it to w0.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ExtraSpaceLayoutManager extends LinearLayoutManager {
    public final int axis;
    public final SpaceHost host;

    public ExtraSpaceLayoutManager(SpaceHost host, @RecyclerView.Orientation int orientation, int axis) {
        super(orientation);
        this.host = host;
        this.axis = axis;
    }

    @Override
    public final void y0(RecyclerState state, int[] extraLayoutSpace) {
        // one list length of extra layout space on each side
        if (this.axis == 0) {
            // Axis 0 uses the width and any other axis the height, whatever orientation went to
            // the super constructor; a list 1080 wide gets 1080 on each side.
            extraLayoutSpace[0] = this.host.listView.getWidth();
            extraLayoutSpace[1] = this.host.listView.getWidth();
        } else {
            extraLayoutSpace[0] = this.host.listView.getHeight();
            extraLayoutSpace[1] = this.host.listView.getHeight();
        }
    }

    @Override
    public final void v0(RecyclerView recyclerView, int position) {
        ScrollerBase linearSmoothScroller = new PositionScroller(2, recyclerView.getContext(), this);
        linearSmoothScroller.targetPosition = position;
        w0(linearSmoothScroller);
    }
}
