package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of editor_fragment_tool_color (the colour panel): the list of cliparts and the reset
 * button. Variable viewModel (BR 15).
 */
public abstract class FragmentItemListBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Button resetButton;
    public ItemListViewModel mViewModel;

    protected FragmentItemListBinding(View root, RecyclerView recyclerView, Button resetButton) {
        super(0, root, null);
        this.recyclerView = recyclerView;
        this.resetButton = resetButton;
    }
}
