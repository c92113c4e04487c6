// Stand-in for androidx fragment's BackStackRecord (FragmentTransaction): a list of add/replace/remove/hide/show/
// max-lifecycle operations that its fragment manager runs together once committed.
package unnamed;

import java.util.ArrayList;

public final class TransactionRecord {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_MAX_LIFECYCLE = 10;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final String tag;
        final LifecycleState maxState;

        Op(int cmd, Fragment fragment, int containerId, String tag, LifecycleState maxState) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
            this.maxState = maxState;
        }
    }

    public final FragmentRegistry manager;
    /** Never set: this stand-in keeps no back stack. */
    public boolean addingToBackStack;
    final ArrayList<Op> ops = new ArrayList<>();
    private boolean committed;

    public TransactionRecord(FragmentRegistry manager) {
        this.manager = manager;
    }

    /** opcmd 1 adds the fragment to the container (0 = no view), 2 replaces what the container holds. */
    public TransactionRecord add(int containerId, Fragment fragment, String tag, int opcmd) {
        // Known to the manager at once, so a dismiss before the commit runs is queued after it.
        fragment.manager = manager;
        ops.add(new Op(opcmd == OP_REPLACE ? OP_REPLACE : OP_ADD, fragment, containerId, tag, null));
        return this;
    }

    public TransactionRecord remove(Fragment fragment) {
        ops.add(new Op(OP_REMOVE, fragment, 0, null, null));
        return this;
    }

    public TransactionRecord hide(Fragment fragment) {
        ops.add(new Op(OP_HIDE, fragment, 0, null, null));
        return this;
    }

    public TransactionRecord show(Fragment fragment) {
        ops.add(new Op(OP_SHOW, fragment, 0, null, null));
        return this;
    }

    /** Caps the fragment's lifecycle: STARTED pauses a resumed fragment, RESUMED lets it resume again. */
    public TransactionRecord setMaxLifecycle(Fragment fragment, LifecycleState state) {
        ops.add(new Op(OP_MAX_LIFECYCLE, fragment, 0, null, state));
        return this;
    }

    /** Queues the transaction; its manager runs it on the main looper (or at executePending). */
    public void commit(boolean allowStateLoss) {
        // allowStateLoss is ignored here; androidx throws on a commit after the manager's state is
        // saved unless state loss is allowed.
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        manager.enqueue(this);
    }
}
