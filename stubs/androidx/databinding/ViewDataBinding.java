// Stand-in for androidx.databinding ViewDataBinding: base of the layout binding classes; maps the tagged views of an inflated layout, schedules executeBindings() on the main looper and observes LiveData fields with the lifecycle owner.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import unnamed.DataBinderHolder;
import unnamed.EventObserver;
import unnamed.LifecycleEvent;
import unnamed.LifecycleSource;
import unnamed.LifecycleState;
import unnamed.Observer;

public abstract class ViewDataBinding {

    private static Handler mainHandler;

    /** Root view of the bound layout. */
    public final View rootView;

    /** Binding component handed to the constructor (unused by this app, kept for the generated-style constructors). */
    public final Object component;

    /** Binding that includes this one (through an include tag); rebinds go through it. */
    public ViewDataBinding containingBinding;

    /** Lifecycle owner whose state gates LiveData observation and rebinding. */
    public LifecycleSource lifecycleOwner;

    private final SparseArray<LiveDataListener> liveDataListeners = new SparseArray<>();
    private EventObserver startObserver;
    private boolean rebindScheduled;
    private boolean executing;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindScheduled = false;
            }
            if (lifecycleOwner != null && !isStarted(lifecycleOwner)) {
                // Runs when the owner reaches STARTED (see setLifecycleOwner).
                return;
            }
            // Runs even while rootView is detached from a window; androidx waits until the root is
            // attached again.
            executePendingBindings();
        }
    };

    /**
     * localFieldCount is ignored here; androidx sizes its array of field listeners from it, and
     * its constructor takes the component first and the count last.
     */
    public ViewDataBinding(int localFieldCount, View root, Object component) {
        this.rootView = root;
        this.component = component;
    }

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract void executeBindings();

    /** Property change notification hook; this app registers no property callbacks. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Schedules executePendingBindings() on the main looper, once per pending batch. */
    public void requestRebind() {
        ViewDataBinding containing = this.containingBinding;
        if (containing != null) {
            containing.requestRebind();
            return;
        }
        synchronized (this) {
            if (rebindScheduled) {
                return;
            }
            rebindScheduled = true;
        }
        // Posts to a main-looper Handler even when the owner is below STARTED, and checks the
        // state only when the runnable runs. androidx schedules nothing in that case and posts a
        // Choreographer frame callback.
        handler().post(rebindRunnable);
    }

    /** Runs executeBindings() now if anything is pending. */
    public void executePendingBindings() {
        ViewDataBinding containing = this.containingBinding;
        if (containing != null) {
            containing.executePendingBindings();
            return;
        }
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    public void setLifecycleOwner(LifecycleSource owner) {
        if (this.lifecycleOwner == owner) {
            return;
        }
        if (this.lifecycleOwner != null && startObserver != null) {
            this.lifecycleOwner.getLifecycleRegistry().removeObserver(startObserver);
        }
        this.lifecycleOwner = owner;
        if (owner != null) {
            if (startObserver == null) {
                startObserver = new StartObserver(this);
            }
            owner.getLifecycleRegistry().addObserver(startObserver);
        }
        for (int i = 0; i < liveDataListeners.size(); i++) {
            liveDataListeners.valueAt(i).setOwner(owner);
        }
    }

    /**
     * Registers the binding on liveData under localFieldId (replacing what was registered there);
     * a change calls onFieldChange(localFieldId, liveData, 0) and rebinds when it returns true.
     * Returns true when the registration changed.
     */
    public boolean updateLiveDataRegistration(int localFieldId, androidx.lifecycle.LiveData liveData) {
        LiveDataListener current = liveDataListeners.get(localFieldId);
        if (current != null) {
            if (current.liveData == liveData) {
                return false;
            }
            current.unregister();
            liveDataListeners.remove(localFieldId);
        }
        if (liveData == null) {
            return current != null;
        }
        LiveDataListener listener = new LiveDataListener(this, localFieldId, liveData);
        liveDataListeners.put(localFieldId, listener);
        listener.setOwner(lifecycleOwner);
        return true;
    }

    /**
     * Collects the views of an inflated layout: index 0 is the root (tagged "layout/name_0"), a
     * view tagged "binding_N" goes to index N, a view whose id is in viewsWithIds to the mapped
     * index, and an included layout described by includes to its index as a binding.
     */
    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /** The binding stored on a bound layout's root view, or null. */
    public static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object tag = view.getTag(es.garterio.emojieditor.R.id.dataBinding);
        // A tag that is not a binding gives null here, where androidx casts it and would throw
        // ClassCastException.
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    private static void mapBindings(View view, Object[] bindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds, boolean isRoot) {
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = parseTagInt(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith("binding_")) {
            index = parseTagInt(tag, "binding_".length());
        }
        // An index past the end of bindings is ignored in this stub, whereas androidx stores it
        // directly and would throw ArrayIndexOutOfBoundsException.
        if (index >= 0 && index < bindings.length) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int mapped = viewsWithIds.get(view.getId(), -1);
            if (mapped >= 0 && mapped < bindings.length) {
                if (bindings[mapped] == null) {
                    bindings[mapped] = view;
                }
                index = mapped;
            }
        } else if (isRoot && bindings.length > 0 && bindings[0] == null) {
            bindings[0] = view;
            index = 0;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (index >= 0 && includes != null && bindInclude(child, index, bindings, includes)) {
                continue;
            }
            mapBindings(child, bindings, includes, viewsWithIds, false);
        }
    }

    private static boolean bindInclude(View child, int parentIndex, Object[] bindings, IncludedLayouts includes) {
        if (parentIndex >= includes.layouts.length || includes.layouts[parentIndex] == null) {
            return false;
        }
        Object tagObject = child.getTag();
        if (!(tagObject instanceof String)) {
            return false;
        }
        String tag = (String) tagObject;
        int slash = tag.indexOf('/');
        int underscore = tag.lastIndexOf('_');
        if (!tag.startsWith("layout") || slash < 0 || underscore <= slash) {
            return false;
        }
        String name = tag.substring(slash + 1, underscore);
        String[] layouts = includes.layouts[parentIndex];
        for (int k = 0; k < layouts.length; k++) {
            if (name.equals(layouts[k])) {
                int index = includes.indexes[parentIndex][k];
                if (bindings[index] == null) {
                    bindings[index] = DataBinderHolder.mapper.getDataBinder(child, includes.layoutIds[parentIndex][k]);
                }
                return true;
            }
        }
        return false;
    }

    private static int parseTagInt(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    private static boolean isStarted(LifecycleSource owner) {
        return owner.getLifecycleRegistry().getState().isAtLeast(LifecycleState.STARTED);
    }

    private static synchronized Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Layouts included by a binding: for the view at index i, the included layout names, their binding indexes and layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /** Runs pending bindings when the lifecycle owner starts. */
    static final class StartObserver implements EventObserver {
        private final ViewDataBinding binding;

        StartObserver(ViewDataBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onEvent(LifecycleSource source, LifecycleEvent event) {
            if (event == LifecycleEvent.ON_START) {
                binding.executePendingBindings();
            }
        }
    }

    /** Observer of one LiveData field registered with M(). */
    static final class LiveDataListener implements Observer {
        /**
         * Held strongly here; androidx's listeners reach the binding through a weak reference, so
         * an unreferenced binding can be collected.
         */
        final ViewDataBinding binding;
        final int localFieldId;
        final androidx.lifecycle.LiveData liveData;
        LifecycleSource owner;

        LiveDataListener(ViewDataBinding binding, int localFieldId, androidx.lifecycle.LiveData liveData) {
            this.binding = binding;
            this.localFieldId = localFieldId;
            this.liveData = liveData;
        }

        void setOwner(LifecycleSource newOwner) {
            if (owner != null) {
                liveData.removeObserver(this);
            }
            owner = newOwner;
            if (newOwner != null) {
                liveData.observe(newOwner, this);
            }
        }

        void unregister() {
            if (owner != null) {
                liveData.removeObserver(this);
            }
            owner = null;
        }

        @Override
        public void onChanged(Object value) {
            if (binding.onFieldChange(localFieldId, liveData, 0)) {
                binding.requestRebind();
            }
        }
    }
}
