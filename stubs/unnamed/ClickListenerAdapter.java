// Stand-in for the data binding generated OnClickListener: forwards a view click to its binding with the source id of the view.
package unnamed;

import android.view.View;

public final class ClickListenerAdapter implements View.OnClickListener {

    public final OnClickCallback listener;

    public final int sourceId;

    public final int kind;

    public ClickListenerAdapter(OnClickCallback listener, int sourceId, int kind) {
        this.listener = listener;
        this.sourceId = sourceId;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not passed on, whereas data binding's generated listener hands it
        // over with the source id.
        listener._internalCallbackOnClick(sourceId);
    }
}
