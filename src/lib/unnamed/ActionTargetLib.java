// Library-only parts of the R8-merged class unnamed.ActionTarget (kept outside the build):
// no app path reaches these constructors and interface methods.
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.accessibility.AccessibilityNodeInfo;

import es.garterio.emojieditor.model.StickerPack;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

/**
 * Each interface method casts target to the type that method needs, so an instance only works for
 * the methods matching what it was built with; any other call throws ClassCastException.
 */
public final class ActionTarget
implements ActionModeCallback,
ClientStateCallback,
ListUpdateListener,
ItemMatcher,
ValueDisposer,
Provider2,
Settings,
ValueProvider,
TransitionListener {
    /**
     * The constructors shown fill this in: the no-argument one stores a weak-keyed set, the
     * three-argument one stores its object argument, and the int one leaves it null. get and
     * getHolder return it as it is, with no cast.
     */
    public Object target;

    public ActionTarget() {
        // Entries in this set drop out once nothing else references them, because the backing
        // WeakHashMap holds its keys weakly.
        Set set = Collections.newSetFromMap(new WeakHashMap<>());
        this.target = set;
    }

    /**
     * Leaves target null, so get and getHolder return null.
     */
    public ActionTarget(int value) {
    }

    /**
     * Only object is kept. Origin and extra are ignored, so instances built from the same object
     * with different origin or extra behave the same.
     */
    public ActionTarget(Origin origin, Object object, long extra) {
        this.target = object;
    }

    /**
     * Builds the platform CollectionItemInfo from the row and column positions and spans plus the
     * selected flag, and returns it as the target of a new ActionTarget.
     */
    public static ActionTarget obtainItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        // The fifth argument is the heading flag, which is always false here.
        AccessibilityNodeInfo.CollectionItemInfo collectionItemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected);
        return new ActionTarget(collectionItemInfo);
    }

    @Override
    public void clearAll() {
        // target must be a StateController. The clients map is not emptied; each connection in it
        // is only disconnected.
        Object object = this.target;
        // Every client is disconnected first. The entries are then replaced with the immutable
        // empty set, so adding to that set later throws.
        for (Connection connection : (Collection<Connection>) ((StateController) object).clients.values()) {
            connection.disconnect();
        }
        ((StateController) object).request.entries = Collections.emptySet();
    }

    @Override
    public void onSuspended(int reason) {
    }

    /**
     * Uses the argument, not target: object must be a Releasable, and any other type throws
     * ClassCastException.
     */
    @Override
    public void dispose(Object object) {
        ((Releasable) object).release();
    }

    @Override
    public Object get() {
        return this.target;
    }

    @Override
    public Object getDelegate() {
        // Casting here makes a wrong target fail in this call, not later in the caller.
        return (Delegate) this.target;
    }

    @Override
    public Object getHolder() {
        return this.target;
    }

    /**
     * Like the three range callbacks below, this only casts target to RecyclerAdapter and passes
     * the arguments unchanged to its delegate, so their meaning is set there.
     */
    @Override
    public void insertItemAt(int position, Object payload, int count) {
        ((RecyclerAdapter) this.target)
                .delegate
                .insertItemAt(position, payload, count);
    }

    @Override
    public boolean isActive() {
        // Asks the ReadyState on every call; nothing is cached here.
        return ((ReadyState) this.target).isReady();
    }

    /**
     * Returns true whatever target holds, so it works on any instance, unlike the methods that
     * cast target.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int matchesItem(Object object) {
        // The argument is the rule, while the item being matched comes from target, so target must
        // be a MatchItem.
        MatchRule rule = (MatchRule) object;
        Pattern pattern = MatchRules.PATTERN;
        MatchItem item = (MatchItem) this.target;
        // Throws NullPointerException if rule is null.
        rule.getClass();
        String name = item.name;
        String key = rule.key;
        // Returns 1 only when the rule key equals the item name or its alternate key and the rule
        // accepts the item; otherwise 0.
        if (!key.equals(name)) {
            // The alternate key is computed only after the name fails to match. For example, rule
            // key "x" against item name "x" goes straight to accepts.
            String alternateKey = MatchRules.alternateKey(item);
            if (!key.equals(alternateKey)) {
                return 0;
            }
        }
        if (rule.accepts(item, false)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onRangeChanged(int position, int count) {
        ((RecyclerAdapter) this.target)
                .delegate
                .onRangeChanged(position, count);
    }

    @Override
    public void onRangeInserted(int position, int count) {
        ((RecyclerAdapter) this.target)
                .delegate
                .onRangeInserted(position, count);
    }

    @Override
    public void onRangeRemoved(int position, int count) {
        ((RecyclerAdapter) this.target)
                .delegate
                .onRangeRemoved(position, count);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
    }

    @Override
    public void onTransition(TransitionHost host, TransitionInfo info, boolean flag) {
    }

    @Override
    public void rebuildLayout() {
        // The cast happens before the lock is taken, so a wrong target throws without locking
        // anything.
        StateController controller = (StateController) this.target;
        // lock is called before try, so unlock in finally runs only when the lock was really
        // acquired.
        controller.lock.lock();
        try {
            // The state is swapped, started and signalled while the lock is held, so waiting
            // threads see the new state once they reacquire the lock.
            controller.state = new LayoutDirty(controller, controller.config, controller.entryMap, controller.checker, controller.factory, controller.lock, controller.appContext);
            controller.state.begin();
            controller.condition.signalAll();
        }
        finally {
            controller.lock.unlock();
        }
    }
}
