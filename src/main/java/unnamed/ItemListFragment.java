/*
 * Lists the editor's clipart items so their hue can be edited, and puts saved hues back when
 * onAction runs. onViewCreated stores the view's binding in bindingHolder. onActivityCreated then
 * needs that binding to attach the list view model, the adapter and the recycler view, so the two
 * must run in that order. The editor view model is shared at activity scope and supplies the
 * items. onDestroyView snapshots every item's hue into savedHues, and onAction writes those hues
 * back, reapplies colour filters through the parent fragment and clears the current item.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.garterio.emojieditor.R;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.WeakHashMap;

public class ItemListFragment extends BaseFragment implements ActionListener, ActionHandler {
    public static final String TAG = "ft";

    public ClipartItem currentItem;
    public ActionTarget bindingHolder;
    public ItemListViewModel detailViewModel;
    public EditorViewModel editorViewModel;
    public ActivityViewModelFactory viewModelFactory;
    public ActionTarget listAdapter;

    /**
     * Keys are held weakly, so an item that is no longer referenced elsewhere drops its saved hue.
     * saveSelections fills this map and onAction reads it.
     */
    public final WeakHashMap<ClipartItem, Integer> savedHues = new WeakHashMap<>();

    /**
     * The arguments Bundle is empty; nothing in the code here reads from it.
     */
    public static ItemListFragment newInstance() {
        Bundle args = new Bundle();
        ItemListFragment fragment = new ItemListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        this.called = true;
        // Scoped to the activity through the injected factory, so the clipart list is shared with
        // other users of that activity. The list view model below is scoped to this fragment
        // alone.
        editorViewModel = (EditorViewModel) new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        detailViewModel = (ItemListViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(ItemListViewModel.class);
        // Tied to the view's lifecycle, so a view created again does not add a second set.
        detailViewModel.actionEvent.observe(this.getViewLifecycleOwner(), new ItemEventObserver(this, 0));
        detailViewModel.changeEvent.observe(this.getViewLifecycleOwner(), new ItemEventObserver(this, 1));
        detailViewModel.dataEvent.observe(this.getViewLifecycleOwner(), new DataObserver(this));

        // bindingHolder must already hold the binding stored by onViewCreated, or this cast fails.
        FragmentItemListBindingImpl bindingImpl = (FragmentItemListBindingImpl)bindingHolder.target;
        bindingImpl.mViewModel = detailViewModel;
        // Marks the view model binding as dirty before rebinding.
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags |= 16L;
        }
        bindingImpl.notifyPropertyChanged(15);
        bindingImpl.requestRebind();

        // Item callbacks from the list adapter pass through this wrapper, which is given this
        // fragment.
        ColorChangedAdapter adapter = new ColorChangedAdapter(21, this);

        ItemAdapter itemAdapter = new ItemAdapter();
        // The adapter starts with no items, so the list is empty until something later sets them.
        itemAdapter.items = null;
        itemAdapter.handler = adapter;

        listAdapter = new ActionTarget(this, itemAdapter);

        RecyclerView listView = ((FragmentItemListBinding)bindingHolder.target).recyclerView;
        listView.setHasFixedSize(true);
        listView.setAdapter((RecyclerAdapter)listAdapter.target);
        // With no item animator, changes redraw in place without animation.
        listView.setItemAnimator(null);

        int space = this.getResources().getDimensionPixelSize(R.dimen.clipart_list_item_padding);
        listView.addItemDecoration(new SpacingItemDecoration(space, true));

        // The data observers are registered last, so the adapter and recycler view already exist
        // when values are delivered.
        editorViewModel.clipartItems.observe(this.getViewLifecycleOwner(), new StateObserver(this, 0));
        detailViewModel.stateData.observe(this.getViewLifecycleOwner(), new StateObserver(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The inflated view goes to the binder mapper for the same layout, and the binding's root
        // is returned. onViewCreated later fetches that binding back from the view.
        View view = inflater.inflate(R.layout.editor_fragment_tool_color, container, false);
        return DataBinderHolder.mapper.getDataBinder(view, R.layout.editor_fragment_tool_color).rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Records colors as the view goes away so onAction can put them back.
        this.saveSelections();
    }

    @Override
    public final void onViewCreated(View view) {
        FragmentItemListBinding binding = (FragmentItemListBinding)androidx.databinding.ViewDataBinding.getBinding(view);
        bindingHolder = new ActionTarget(this, binding);
        ((FragmentItemListBinding)bindingHolder.target).setLifecycleOwner(this.getViewLifecycleOwner());
    }

    @Override
    public final void onAction() {
        // Saved hues override current ones, and items with no saved entry keep theirs. Example:
        // with saved {A→30} and a list [A hue 90, B hue 10], the result is A 30 and B 10.
        List<ClipartItem> data = (List<ClipartItem>)editorViewModel.clipartItems.getValue();
        if(data != null && !data.isEmpty()) {
            for(ClipartItem item : data) {
                Integer hue = savedHues.get(item);
                if(hue != null) {
                    item.hue = hue.intValue();
                }
            }

            // Filters are reapplied only when the parent is a ToolHost, and the cast requires
            // that host to be an EditorFragment.
            if(getParentFragment() instanceof ToolHost) {
                for(ClipartItem item : data) {
                    ((EditorFragment)getParentFragment()).applyColorFilter(item, item.hue);
                }
            }
        }

        // The current item is cleared even when the list is null or empty.
        editorViewModel.setCurrentItem(null);
    }

    public final void saveSelections() {
        // The map is cleared first, so hues from an earlier save never survive. A null list leaves
        // the map empty, and onAction then restores nothing.
        savedHues.clear();
        List<ClipartItem> data = (List<ClipartItem>)editorViewModel.clipartItems.getValue();
        if(data != null) {
            for(ClipartItem item : data) {
                savedHues.put(item, item.hue);
            }
        }
    }
}
