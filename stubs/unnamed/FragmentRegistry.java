// Stand-in for androidx fragment's FragmentManager: holds the fragments of an activity (or of a parent fragment),
// runs the transactions committed on it and moves each fragment through its lifecycle as far as its host and its
// max lifecycle allow; views go into the container views by id, hidden fragments' views are GONE.
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class FragmentRegistry {
    static final int INITIALIZING = 0;
    static final int ATTACHED = 1;
    static final int CREATED = 2;
    static final int ACTIVITY_CREATED = 3;
    static final int STARTED = 4;
    static final int RESUMED = 5;

    public final HostActivity host;
    public final Fragment parent;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<TransactionRecord> pending = new ArrayList<>();
    private final ArrayList<Object[]> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = INITIALIZING;
    private boolean executing;
    private boolean destroyed;
    private boolean postScheduled;

    private final Runnable execRunnable = new Runnable() {
        @Override
        public void run() {
            postScheduled = false;
            executePending(true);
        }
    };

    FragmentRegistry(HostActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    // ---- lookup ----

    public Fragment findByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    private List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    Fragment findByWho(String who) {
        for (Fragment f : fragments) {
            if (who.equals(f.who)) {
                return f;
            }
            if (f.childManager != null) {
                Fragment found = f.childManager.findByWho(who);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- callbacks ----

    public void registerCallbacks(FragmentLifecycleCallbacks cb, boolean recursive) {
        callbacks.add(new Object[] {cb, recursive});
    }

    public void unregisterCallbacks(FragmentLifecycleCallbacks cb) {
        for (int i = 0; i < callbacks.size(); i++) {
            if (callbacks.get(i)[0] == cb) {
                callbacks.remove(i);
                return;
            }
        }
    }

    private interface Call {
        void run(FragmentLifecycleCallbacks cb);
    }

    private void dispatch(Call call, boolean onlyRecursive) {
        if (parent != null && parent.manager != null) {
            parent.manager.dispatch(call, true);
        }
        for (Object[] entry : new ArrayList<>(callbacks)) {
            if (!onlyRecursive || (Boolean) entry[1]) {
                call.run((FragmentLifecycleCallbacks) entry[0]);
            }
        }
    }

    // ---- transactions ----

    void enqueue(TransactionRecord tx) {
        // Queued with no checks here; androidx throws on a commit after the state is saved or the
        // host is destroyed, unless state loss is allowed.
        pending.add(tx);
        if (!postScheduled) {
            postScheduled = true;
            handler.post(execRunnable);
        }
    }

    /** Runs the committed transactions that are still queued; false when there were none. */
    public boolean executePending(boolean allowStateLoss) {
        // The flag is ignored and a nested call just returns false; androidx throws
        // IllegalStateException when already executing, or when state is saved and loss is not
        // allowed.
        if (executing || pending.isEmpty()) {
            return false;
        }
        boolean didSomething = false;
        while (!pending.isEmpty()) {
            TransactionRecord tx = pending.remove(0);
            run(tx);
            didSomething = true;
        }
        return didSomething;
    }

    /** Completes whatever is still queued. */
    public void finishPending() {
        executePending(true);
        for (Fragment f : getFragments()) {
            if (f.childManager != null) {
                f.childManager.finishPending();
            }
        }
    }

    /** Runs one transaction at once instead of queuing it. */
    public void executeSingle(TransactionRecord tx, boolean allowStateLoss) {
        // Runs even while another transaction is executing and ignores the flag; androidx checks
        // both, as it does in executePending.
        run(tx);
    }

    private void run(TransactionRecord tx) {
        if (destroyed) {
            return;
        }
        boolean wasExecuting = executing;
        executing = true;
        ArrayList<Fragment> touched = new ArrayList<>();
        try {
            for (TransactionRecord.Op op : tx.ops) {
                Fragment f = op.fragment;
                switch (op.cmd) {
                    case TransactionRecord.OP_REPLACE:
                        for (Fragment old : getFragments()) {
                            // A fragment replacing itself stays in the list and then fails the
                            // already-added check below; androidx leaves it in place and skips the
                            // add.
                            if (old.containerId == op.containerId && old != f) {
                                remove(old);
                            }
                        }
                        // fall through: the new one is added
                    case TransactionRecord.OP_ADD:
                        if (fragments.contains(f)) {
                            throw new IllegalStateException("Fragment already added: " + f);
                        }
                        f.tag = op.tag;
                        f.containerId = op.containerId;
                        f.added = true;
                        f.removing = false;
                        fragments.add(f);
                        touched.add(f);
                        break;
                    case TransactionRecord.OP_REMOVE:
                        remove(f);
                        break;
                    case TransactionRecord.OP_HIDE:
                        if (!f.hidden) {
                            f.hidden = true;
                            if (f.view != null) {
                                f.view.setVisibility(View.GONE);
                            }
                            f.onHiddenChanged(true);
                        }
                        break;
                    case TransactionRecord.OP_SHOW:
                        if (f.hidden) {
                            f.hidden = false;
                            if (f.view != null) {
                                f.view.setVisibility(View.VISIBLE);
                            }
                            f.onHiddenChanged(false);
                        }
                        break;
                    case TransactionRecord.OP_MAX_LIFECYCLE:
                        f.maxState = op.maxState;
                        touched.add(f);
                        break;
                    default:
                        break;
                }
            }
            for (Fragment f : touched) {
                if (fragments.contains(f)) {
                    moveToExpectedState(f);
                }
            }
        } finally {
            executing = wasExecuting;
        }
    }

    private void remove(Fragment f) {
        if (!fragments.contains(f)) {
            return;
        }
        f.removing = true;
        moveToState(f, INITIALIZING);
        fragments.remove(f);
        f.added = false;
    }

    // ---- state ----

    /** Moves the manager (and so all of its fragments) to a new state. */
    void dispatchState(int newState) {
        if (newState < state) {
            state = newState;
            List<Fragment> list = getFragments();
            for (int i = list.size() - 1; i >= 0; i--) {
                moveToExpectedState(list.get(i));
            }
        } else {
            state = newState;
            for (Fragment f : getFragments()) {
                moveToExpectedState(f);
            }
        }
        if (newState == INITIALIZING) {
            destroyed = true;
            pending.clear();
        }
    }

    private int expectedState(Fragment f) {
        if (f.removing || !f.added) {
            return INITIALIZING;
        }
        int max;
        switch (f.maxState) {
            case RESUMED:
                max = RESUMED;
                break;
            case STARTED:
                max = STARTED;
                break;
            case CREATED:
                max = CREATED;
                break;
            // INITIALIZED falls here too, so such a fragment is fully torn down; androidx keeps a
            // fragment whose max state is INITIALIZED attached.
            default:
                max = INITIALIZING;
                break;
        }
        return Math.min(state, max);
    }

    void moveToExpectedState(Fragment f) {
        moveToState(f, expectedState(f));
    }

    private void moveToState(final Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case INITIALIZING:
                    attach(f);
                    break;
                case ATTACHED:
                    create(f);
                    break;
                case CREATED:
                    createView(f);
                    break;
                case ACTIVITY_CREATED:
                    start(f);
                    break;
                case STARTED:
                    resume(f);
                    break;
                default:
                    return;
            }
        }
        while (f.state > target) {
            switch (f.state) {
                case RESUMED:
                    pause(f);
                    break;
                case STARTED:
                    stop(f);
                    break;
                case ACTIVITY_CREATED:
                    destroyView(f);
                    break;
                case CREATED:
                    destroy(f);
                    break;
                case ATTACHED:
                    detach(f);
                    break;
                default:
                    return;
            }
        }
    }

    private void attach(final Fragment f) {
        f.host = host;
        f.manager = this;
        f.parent = parent;
        dispatch(new Call() {
            @Override
            public void run(FragmentLifecycleCallbacks cb) {
                cb.onFragmentPreAttached(FragmentRegistry.this, f, host);
            }
        }, false);
        f.childManager = new FragmentRegistry(host, f);
        f.onAttach(host);
        f.state = ATTACHED;
    }

    private void create(final Fragment f) {
        final Bundle saved = f.savedState;
        if (saved != null && f.childManager != null) {
            f.childManager.restoreState(saved.getBundle(HostActivity.FRAGMENTS_KEY));
        }
        f.onCreate(saved);
        f.state = CREATED;
        f.fragmentLifecycle.handleEvent(LifecycleEvent.ON_CREATE);
        f.childManager.dispatchState(CREATED);
    }

    private void createView(final Fragment f) {
        final Bundle saved = f.savedState;
        ViewGroup container = null;
        if (f.containerId != 0) {
            View found = parent != null ? (parent.view != null ? parent.view.findViewById(f.containerId) : null)
                    : host.findViewById(f.containerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId)
                        + " for fragment " + f);
            }
            container = (ViewGroup) found;
        }
        f.onViewStep(saved);
        f.viewLifecycleOwner = new ViewLifecycleOwner(f);
        View view = f.onCreateView(LayoutInflater.from(host), container);
        if (view != null) {
            f.view = view;
            f.viewLifecycleOwner.registry.handleEvent(LifecycleEvent.ON_CREATE);
            if (container != null) {
                container.addView(view);
            }
            if (f.hidden) {
                view.setVisibility(View.GONE);
            }
            f.onViewCreated(view);
        } else {
            f.viewLifecycleOwner = null;
        }
        f.onActivityCreated(saved);
        f.state = ACTIVITY_CREATED;
        f.savedState = null;
        f.childManager.dispatchState(ACTIVITY_CREATED);
    }

    private void start(final Fragment f) {
        f.onStart();
        f.state = STARTED;
        f.fragmentLifecycle.handleEvent(LifecycleEvent.ON_START);
        if (f.viewLifecycleOwner != null) {
            f.viewLifecycleOwner.registry.handleEvent(LifecycleEvent.ON_START);
        }
        f.onStartStep();
        f.childManager.dispatchState(STARTED);
        dispatch(new Call() {
            @Override
            public void run(FragmentLifecycleCallbacks cb) {
                cb.onFragmentStarted(FragmentRegistry.this, f);
            }
        }, false);
    }

    private void resume(final Fragment f) {
        f.onResume();
        f.state = RESUMED;
        f.fragmentLifecycle.handleEvent(LifecycleEvent.ON_RESUME);
        if (f.viewLifecycleOwner != null) {
            f.viewLifecycleOwner.registry.handleEvent(LifecycleEvent.ON_RESUME);
        }
        f.childManager.dispatchState(RESUMED);
        dispatch(new Call() {
            @Override
            public void run(FragmentLifecycleCallbacks cb) {
                cb.onFragmentResumed(FragmentRegistry.this, f);
            }
        }, false);
    }

    private void pause(final Fragment f) {
        f.childManager.dispatchState(STARTED);
        if (f.viewLifecycleOwner != null) {
            f.viewLifecycleOwner.registry.handleEvent(LifecycleEvent.ON_PAUSE);
        }
        f.fragmentLifecycle.handleEvent(LifecycleEvent.ON_PAUSE);
        f.state = STARTED;
        f.onPause();
    }

    private void stop(final Fragment f) {
        f.childManager.dispatchState(ACTIVITY_CREATED);
        if (f.viewLifecycleOwner != null) {
            f.viewLifecycleOwner.registry.handleEvent(LifecycleEvent.ON_STOP);
        }
        f.fragmentLifecycle.handleEvent(LifecycleEvent.ON_STOP);
        f.state = ACTIVITY_CREATED;
        f.onStopStep();
        f.onStop();
    }

    private void destroyView(final Fragment f) {
        f.childManager.dispatchState(CREATED);
        if (f.viewLifecycleOwner != null) {
            f.viewLifecycleOwner.registry.handleEvent(LifecycleEvent.ON_DESTROY);
        }
        f.state = CREATED;
        f.onDestroyView();
        f.onDestroyViewStep();
        View view = f.view;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        f.view = null;
        f.viewLifecycleOwner = null;
        dispatch(new Call() {
            @Override
            public void run(FragmentLifecycleCallbacks cb) {
                cb.onFragmentViewDestroyed(FragmentRegistry.this, f);
            }
        }, false);
    }

    private void destroy(final Fragment f) {
        f.childManager.dispatchState(INITIALIZING);
        f.fragmentLifecycle.handleEvent(LifecycleEvent.ON_DESTROY);
        f.state = ATTACHED;
        f.onDestroy();
        if (f.removing || !host.isChangingConfigurations()) {
            f.clearViewModels();
        }
    }

    private void detach(final Fragment f) {
        f.state = INITIALIZING;
        f.onDetach();
        f.host = null;
        f.manager = null;
        f.childManager = null;
    }

    // ---- saved state ----

    /** Saves every fragment (class, tag, container, flags, arguments, own state and child fragments). */
    Bundle saveState() {
        // Unlike androidx, each fragment's view hierarchy state is neither saved here nor restored
        // on re-creation.
        executePending(true);
        ArrayList<Bundle> list = new ArrayList<>();
        for (final Fragment f : fragments) {
            Bundle b = new Bundle();
            b.putString("class", f.getClass().getName());
            b.putString("who", f.who);
            b.putString("tag", f.tag);
            b.putInt("containerId", f.containerId);
            b.putBoolean("hidden", f.hidden);
            b.putString("maxState", f.maxState.name());
            b.putBundle("arguments", f.arguments);
            b.putString("targetWho", f.targetWho);
            b.putInt("targetRequestCode", f.targetRequestCode);
            final Bundle own;
            if (f.state >= CREATED) {
                own = new Bundle();
                f.onSaveInstanceState(own);
                if (f.childManager != null) {
                    own.putBundle(HostActivity.FRAGMENTS_KEY, f.childManager.saveState());
                }
            } else {
                own = f.savedState;
            }
            b.putBundle("state", own);
            list.add(b);
        }
        Bundle out = new Bundle();
        out.putParcelableArrayList("fragments", list);
        return out;
    }

    /** Re-creates saved fragments (public no-argument constructors); they then follow this manager's state. */
    void restoreState(Bundle in) {
        if (in == null) {
            return;
        }
        ArrayList<Bundle> list = in.getParcelableArrayList("fragments");
        if (list == null) {
            return;
        }
        for (Bundle b : list) {
            try {
                Fragment f = (Fragment) Class.forName(b.getString("class"), true, host.getClassLoader())
                        .getConstructor().newInstance();
                f.who = b.getString("who");
                f.tag = b.getString("tag");
                f.containerId = b.getInt("containerId");
                f.hidden = b.getBoolean("hidden");
                f.maxState = LifecycleState.valueOf(b.getString("maxState"));
                f.arguments = b.getBundle("arguments");
                f.targetWho = b.getString("targetWho");
                f.targetRequestCode = b.getInt("targetRequestCode");
                f.savedState = b.getBundle("state");
                f.added = true;
                fragments.add(f);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to instantiate fragment " + b.getString("class"), e);
            }
        }
        for (Fragment f : getFragments()) {
            moveToExpectedState(f);
        }
    }
}
