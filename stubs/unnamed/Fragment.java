// Stand-in for androidx fragment's Fragment: a piece of an activity's screen with its own lifecycle, view,
// arguments, view lifecycle, view models, child fragments, target fragment and activity results, driven by the
// FragmentRegistry that holds it.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

public class Fragment implements LifecycleSource, ViewModelStoreOwner {
    /** Set by lifecycle overrides in place of the super call; nothing checks it. */
    public boolean called;
    public final LifecycleRegistry fragmentLifecycle = new LifecycleRegistry(this);
    public Bundle arguments;
    public String tag;
    public int containerId;
    public boolean hidden;

    String who = UUID.randomUUID().toString();
    int state = FragmentRegistry.INITIALIZING;
    LifecycleState maxState = LifecycleState.RESUMED;
    boolean added;
    boolean removing;
    HostActivity host;
    FragmentRegistry manager;
    FragmentRegistry childManager;
    Fragment parent;
    View view;
    ViewLifecycleOwner viewLifecycleOwner;
    Bundle savedState;
    Fragment target;
    String targetWho;
    int targetRequestCode;
    private ViewModelStore viewModelStore;

    public Fragment() {
    }

    // ---- lifecycle methods the app overrides ----

    public void onAttach(Context context) {
        called = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        called = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        called = true;
    }

    public void onStart() {
        called = true;
    }

    public void onResume() {
        called = true;
    }

    public void onPause() {
        called = true;
    }

    public void onStop() {
        called = true;
    }

    public void onDestroyView() {
        called = true;
    }

    public void onDestroy() {
        called = true;
    }

    public void onDetach() {
        called = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // ---- host, context and resources ----

    public final HostActivity getActivity() {
        return host;
    }

    public final HostActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Object getHost() {
        return host;
    }

    public final boolean isAdded() {
        return host != null && added;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final Fragment getParentFragment() {
        return parent;
    }

    // ---- managers ----

    public final FragmentRegistry getParentFragmentManager() {
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }

    public final FragmentRegistry getChildFragmentManager() {
        if (childManager == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        return childManager;
    }

    // ---- arguments ----

    public void setArguments(Bundle args) {
        // Always accepted here; androidx throws IllegalStateException once the fragment is added
        // and its state has been saved.
        this.arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final Bundle requireArguments() {
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return arguments;
    }

    // ---- target fragment ----

    public final void setTarget(int requestCode, Fragment fragment) {
        this.target = fragment;
        this.targetWho = fragment != null ? fragment.who : null;
        this.targetRequestCode = requestCode;
    }

    /** The target fragment, or null; the flag of the callers is not used. */
    public final Fragment getTargetFragment(boolean required) {
        if (target == null && targetWho != null && host != null) {
            target = host.fragmentHost.manager.findByWho(targetWho);
        }
        return target;
    }

    public final int getTargetRequestCode() {
        return targetRequestCode;
    }

    // ---- activity results and permissions ----

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        requireActivity().requestPermissionsFromFragment(this, permissions, requestCode);
    }

    // ---- lifecycle owners ----

    public final ViewLifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return viewLifecycleOwner;
    }

    @Override
    public final LifecycleRegistry getLifecycleRegistry() {
        return fragmentLifecycle;
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        // Created even for a detached fragment; androidx throws IllegalStateException when the
        // fragment has no fragment manager.
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    final void clearViewModels() {
        if (viewModelStore != null) {
            viewModelStore.clear();
        }
    }

    // ---- hooks for dialog fragments ----

    void onViewStep(Bundle savedInstanceState) {
    }

    void onStartStep() {
    }

    void onStopStep() {
    }

    void onDestroyViewStep() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + who.substring(0, 8) + (tag != null ? " tag=" + tag : "") + "}";
    }
}
