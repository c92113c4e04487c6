/*
 * Fragment that shows a picture pager above a horizontal recycler list, bound through data
 * binding. onCreate restores pictureUri and onCreateView inflates the layout through the data
 * binder. onViewCreated stores the binding, and onActivityCreated then builds the view pool,
 * adapters and view models and wires the list and pager. onDestroyView clears the pool, and
 * onAction resets the current item of the EditorViewModel, which is keyed by the activity.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.garterio.emojieditor.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class PictureSelectionFragment extends BaseFragment implements ActionListener, ActionHandler {

    public static final String TAG = "ur";
    /**
     * Saved and restored under the key "pictureUri"; it stays null if never set or if there is no
     * saved state.
     */
    public Uri pictureUri;
    public PipelineSetup pictureViewModel;
    public EditorViewModel viewModel;
    public ViewPool viewPool;
    /**
     * Each ActionTarget holds one object in target, which callers cast to the expected type on
     * every use.
     */
    public ActionTarget binding;
    public ActionTarget recyclerAdapterHolder;
    public ActionTarget pagerAdapterHolder;
    /**
     * A single instance is created per fragment and added to the pager's listener list on each
     * onActivityCreated.
     */
    public final PicturePageChangeListener pageChangeListener = new PicturePageChangeListener(this);

    public ViewModelFactory fragmentViewModelFactory;

    public ActivityViewModelFactory activityViewModelFactory;

    public static PictureSelectionFragment newInstance() {
        final Bundle args = new Bundle();

        final PictureSelectionFragment fragment = new PictureSelectionFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Setting called stands in for the super call that the fragment lifecycle checks for.
        called = true;

        // A new pool is made on each call; onDestroyView clears it and sets the field to null.
        viewPool = new ViewPool();
        // Allows up to 50 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 50);

        final FragmentCallback pathCallback = new FragmentCallback(20, this);
        final ImportantPathAdapter pathAdapter = new ImportantPathAdapter();
        pathAdapter.items = null;
        pathAdapter.callback = pathCallback;
        recyclerAdapterHolder = new ActionTarget(this, pathAdapter);
        pagerAdapterHolder = new ActionTarget(this, new PicturePagerAdapter(this));

        pictureViewModel = (PipelineSetup) new ViewModelProvider(this, fragmentViewModelFactory).get(PipelineSetup.class);
        // Keyed by the activity rather than this fragment, so other owners that ask the activity
        // for EditorViewModel see the same instance.
        viewModel = (EditorViewModel) new ViewModelProvider(requireActivity(), activityViewModelFactory).get(EditorViewModel.class);

        pictureViewModel.resultStream.observe(getViewLifecycleOwner(), new FragmentObserver(1, this));

        // binding is assigned in onViewCreated, which runs before this method; every cast of
        // binding.target here relies on that.
        final RecyclerView importantPathRecyclerView = ((PictureSelectionBinding) binding.target).importantPathList;
        importantPathRecyclerView.setHasFixedSize(true);
        importantPathRecyclerView.setAdapter((RecyclerAdapter) recyclerAdapterHolder.target);
        // A null item animator turns off RecyclerView's default item change animations.
        importantPathRecyclerView.setItemAnimator(null);

        final int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.important_path_list_item_horizontal_spacing);
        importantPathRecyclerView.addItemDecoration(new HorizontalSpacingDecoration(horizontalMargin, true));

        // Bind the view model and mark its binding dirty so it gets rebound
        final PictureSelectionBindingImpl bindingImpl = (PictureSelectionBindingImpl) binding.target;
        bindingImpl.viewModel = pictureViewModel;
        synchronized (bindingImpl) {
            // The dirty flag is set while holding the binding's lock, so the OR does not race with
            // other updates to dirtyFlags.
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(15);
        bindingImpl.requestRebind();

        ((PictureSelectionBinding) binding.target).picturePager.setOffscreenPageLimit(1);
        ((PictureSelectionBinding) binding.target).picturePager.setAdapter((PageAdapter) pagerAdapterHolder.target);
        final ViewPager pager = ((PictureSelectionBinding) binding.target).picturePager;
        // Register the page change listener, creating the listener list on first use
        if (pager.onPageChangeListeners == null) {
            pager.onPageChangeListeners = new ArrayList<>();
        }
        // The same listener instance is added on each onActivityCreated.
        pager.onPageChangeListeners.add(pageChangeListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            pictureUri = savedInstanceState.getParcelable("pictureUri");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false; the returned view is the root that the data binder maps for this
        // layout, which onViewCreated later reads the binding from.
        final View view = inflater.inflate(R.layout.editor_fragment_tool_cliparts, container, false);
        return DataBinderHolder.mapper.getDataBinder(view, R.layout.editor_fragment_tool_cliparts).rootView;
    }

    @Override
    public void onDestroy() {
        called = true;
    }

    @Override
    public void onDestroyView() {
        called = true;
        // After this, viewPool is null until onActivityCreated assigns a new pool.
        viewPool.clear();
        // After this, viewPool is null until onActivityCreated assigns a new pool.
        viewPool = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("pictureUri", pictureUri);
    }

    @Override
    public void onViewCreated(View view) {
        // getBinding returns the binding that onCreateView's data binder created for this view.
        final PictureSelectionBinding viewBinding = (PictureSelectionBinding) androidx.databinding.ViewDataBinding.getBinding(view);
        binding = new ActionTarget(this, viewBinding);
        ((PictureSelectionBinding) binding.target).setLifecycleOwner(getViewLifecycleOwner());
    }

    @Override
    public void onAction() {
        // Clears the shared view model's current item by passing null.
        viewModel.setCurrentItem(null);
    }
}
