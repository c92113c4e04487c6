/*
 * Home screen fragment that lists sticker packs and routes the results of the activities it
 * starts. onViewCreated wraps the view binding, sets up the list and toolbar menu and puts a click
 * listener into the binding. onActivityCreated then fetches two view models, builds the adapter
 * and starts observing pack data through that binding. onActivityResult chains request codes: 3
 * can lead to starting a resolved component under 4, a successful 2 triggers reloads, and 1
 * creates an empty pack and opens the editor.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import es.garterio.emojieditor.ImporterActivity;
import es.garterio.emojieditor.MainActivity;
import es.garterio.emojieditor.R;
import es.garterio.emojieditor.WhatsAppUtil;
import es.garterio.emojieditor.model.StickerPack;

public class StickerPackFragment extends BaseModel implements ActionListener {

    public static final String TAG = "fz0";

    public ActionTarget binding;
    public ViewModelFactory viewModelFactory;
    public ActivityViewModelFactory activityViewModelFactory;

    public ActionTarget adapterHolder;
    public PackViewModel packViewModel;
    public PackListViewModel packListViewModel;

    /**
     * The arguments are an empty Bundle, so the fragment carries no parameters.
     */
    public static StickerPackFragment newInstance() {
        Bundle args = new Bundle();
        StickerPackFragment fragment = new StickerPackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // packListViewModel is scoped to this fragment. packViewModel is scoped to the activity, so it
        // is shared with everything else in that activity.
        packListViewModel = (PackListViewModel) new ViewModelProvider(this, viewModelFactory).get(PackListViewModel.class);
        // binding must already be set by onViewCreated before this method runs, since the list is
        // reached through it below.
        packViewModel = (PackViewModel) new ViewModelProvider(requireActivity(), activityViewModelFactory).get(PackViewModel.class);

        StickerPackListener addListener = new StickerPackListener(this);
        StickerPackListener selectListener = new StickerPackListener(this);

        StickerPackAdapter itemAdapter = new StickerPackAdapter();
        (itemAdapter.viewPool = new ViewPool()).setMaxRecycledViews(0, 30);
        // Two separate listener instances are given to the adapter, one for adding and one for
        // selecting.
        itemAdapter.addListener = addListener;
        itemAdapter.listener = selectListener;

        // adapterHolder pairs this fragment with the adapter so it can be reached later through
        // the wrapper.
        adapterHolder = new ActionTarget(this, itemAdapter);

        ((StickerPackBinding) binding.target).list.setAdapter(itemAdapter);
        ((StickerPackBinding) binding.target).list.getRecycledViewPool().setMaxRecycledViews(R.layout.sticker_pack_list_item, 8);

        // One callback serves both observers, so a change to either the pack-imported flag or the pack
        // list reaches the same handler.
        PackListCallback packListObserver = new PackListCallback(2, this);
        // Both observers follow the view lifecycle owner, so they stop when the view is destroyed,
        // not when the fragment is.
        ImporterActivity.packImported.observe(getViewLifecycleOwner(), new ObserverAdapter(3, packListObserver));
        packViewModel.packs.observe(getViewLifecycleOwner(), new ObserverAdapter(4, packListObserver));

        // items and events each get their own observer, told apart by the second argument, 0 or 1.
        packListViewModel.items.observe(getViewLifecycleOwner(), new PackObserver(this, 0));
        packListViewModel.events.observe(getViewLifecycleOwner(), new PackObserver(this, 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive while the fragment is not added are dropped entirely.
        if (getHost() == null || !isAdded()) {
            return;
        }
        if (getActivity() != null && isAdded()) {
            HostActivity activity = getActivity();
            // A successful request 3 resolves a component and starts it under request 4; if none
            // resolves, or any result for request 4 comes back, the unavailable message is shown.
            if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
                ComponentName component = ComponentResolver.resolveComponent(activity);
                if (component != null) {
                    Intent intent = new Intent();
                    intent.setComponent(component);
                    try {
                        // A failure to start the activity is swallowed, and no message is shown.
                        startActivityForResult(intent, 4);
                    } catch (Throwable ignore) {
                    }
                } else {
                    ComponentResolver.showUnavailable(activity);
                }
            } else if (requestCode == 4) {
                ComponentResolver.showUnavailable(activity);
            }
        }
        try {
            // Every result is also offered to the add-pack handler with code 2, even results
            // already handled above; a wrong-version error shows an alert instead.
            WhatsAppUtil.handleAddPackResult(requestCode, 2, resultCode, requireContext(), data);
        } catch (WhatsAppUtil.WrongXAppVersionException ignore) {
            AdUtils.showAlertDialog(getActivity(), R.string.add_error_title, getString(R.string.add_error_message));
        }
        // A successful code 2 reloads the list and flips refreshToggle; a null toggle counts as
        // false, so the first flip sets it to true.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            packListViewModel.reload.setValue(true);

            MediatorLiveData refreshToggle = packViewModel.refreshToggle;
            Boolean value = (Boolean) refreshToggle.getValue();
            refreshToggle.setValue(!(value != null ? value : false));
            return;
        }
        // Code 1 needs RESULT_OK and non-null data; the name and author extras seed a new empty
        // pack.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        StickerPack stickerPack = StickerPack.createEmpty(data.getStringExtra("name"), data.getStringExtra("author"));
        MainActivity activity = (MainActivity) requireActivity();
        activity.runWhenLoaded();
        // The new pack goes into the activity-scoped view model and is marked as editing before
        // the edit fragment is shown.
        activity.packViewModel.pack.setValue(stickerPack);
        activity.packViewModel.editing.setValue(true);

        activity.showFragment(EditPackFragment.class, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The binding is created from the inflated layout, and its root view is returned as the
        // fragment's view.
        androidx.databinding.ViewDataBinding stickerPackFragmentBinding = DataBinderHolder.mapper.getDataBinder(view, R.layout.fragment_home);
        return stickerPackFragmentBinding.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload flag is set on every resume, so the pack list is requested again each time
        // the fragment comes back.
        packListViewModel.reload.setValue(true);
    }

    @Override
    public void onViewCreated(View view) {
        StickerPackBinding packBinding = (StickerPackBinding) androidx.databinding.ViewDataBinding.getBinding(view);
        ActionTarget actionTarget = new ActionTarget(this, packBinding);
        this.binding = actionTarget;
        // From here on, packBinding is read back through the stored wrapper.
        packBinding = (StickerPackBinding) actionTarget.target;

        packBinding.list.setItemAnimator(null);
        packBinding.list.setHasFixedSize(true);
        packBinding.list.addItemDecoration(new PackItemDecoration(requireContext()));

        packBinding.toolbar.setOnMenuItemClickListener(new StickerPackListener(this));
        packBinding.toolbar.inflateMenu(R.menu.main_toolbar);
        // The send item shows when a component resolves or on API 23 and up, so on those versions
        // it is visible even when none resolves.
        packBinding.toolbar.getMenu().findItem(R.id.action_send_wastickers).setVisible((ComponentResolver.resolveComponent(requireContext()) != null) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);

        Menu menu = packBinding.toolbar.getMenu();
        // The color at index 0 of the styled attribute is read with 0 as the fallback and tints
        // all toolbar menu icons; the array is recycled straight after.
        TypedArray array = requireContext().obtainStyledAttributes(new TypedValue().data, new int[]{2130968593});
        int color = array.getColor(0, 0);
        array.recycle();
        Preconditions2.tintMenuIcons(color, menu);

        // Optional icons are turned on only for menus of that type.
        if (packBinding.toolbar.getMenu() instanceof OptionalIconsMenu) {
            ((OptionalIconsMenu) packBinding.toolbar.getMenu()).optionalIconsVisible = true;
        }

        packBinding.setLifecycleOwner(getViewLifecycleOwner());
        packBinding.setEnabled(true);

        // set the click listener variable, mark it dirty and schedule a rebind
        StickerPackBindingImpl bindingImpl = (StickerPackBindingImpl) packBinding;
        bindingImpl.clickListener = new EditorClickListener(8, this);
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(16);
        bindingImpl.requestRebind();
    }
}
