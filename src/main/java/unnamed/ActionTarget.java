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

    public ActionTarget(Object object) {
        this.target = object;
    }

    public ActionTarget(BaseEntity fragment, Object object) {
        FragmentRegistry registry = fragment.getFragmentManager();
        // Registers the lifecycle watcher with the fragment's registry before target is stored.
        registry.registerCallbacks(new LifecycleWatcher(this, fragment, registry), false);
        this.target = object;
    }

    public ActionTarget(Origin origin, Object object, long extra) {
        this.target = object;
    }

    public static ActionTarget obtainItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        // The fifth argument is the heading flag, which is always false here.
        AccessibilityNodeInfo.CollectionItemInfo collectionItemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected);
        return new ActionTarget(collectionItemInfo);
    }

    @Override
    public void clearAll() {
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

    @Override
    public void insertItemAt(int position, Object payload, int count) {
        ((RecyclerAdapter) this.target)
                .delegate
                .insertItemAt(position, payload, count);
    }

    @Override
    public boolean isActive() {
        return ((ReadyState) this.target).isReady();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int matchesItem(Object object) {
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
    public boolean onCreateMenu(Completable mode, ActionMenu menu) {
        mode.getMenuInflater().inflate(2131623938, menu);
        Preconditions2.tintMenu(-1, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(Completable mode, MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        Object object = this.target;
        int freeSlot = 0;
        switch (itemId) {
            case 2131296318: {
                EditPackFragment fragment = (EditPackFragment) object;
                StickerPack pack = fragment.getCurrentPack();
                SelectionState selection = (SelectionState) fragment.editorViewModel.selection.currentValue();
                // Does nothing when there is no current pack or no selection.
                if (pack != null && selection != null) {
                    // Finds the first selected sticker index, or -1 when nothing is selected.
                    int selected = 0;
                    while (true) {
                        if (selected >= pack.stickers.size()) {
                            selected = -1;
                            break;
                        }
                        if (selection.isSelected(selected)) {
                            break;
                        }
                        selected++;
                    }
                    // Finds the first empty slot among indexes 0 to 29, or -1 when all 30 are
                    // filled. For example, if stickers 0 to 4 are set, this gives 5.
                    while (true) {
                        if (freeSlot >= 30) {
                            freeSlot = -1;
                            break;
                        }
                        if (TextUtils.isEmpty(pack.getSticker(freeSlot))) {
                            break;
                        }
                        freeSlot++;
                    }
                    if (selected != -1 && freeSlot != -1) {
                        Consumer2 errorHandler = new Consumer2(3, fragment);
                        try {
                            // keeps the IOException catch below valid
                            if (false) {
                                throw (IOException) null;
                            }
                            // Only this lookup runs on the calling thread. Failures inside the
                            // background task are not caught by the catch below.
                            File file = StickerFileHelper.getStickerFile(fragment.requireContext(), pack, selected);
                            new ProgressDialogFactory(fragment.requireContext());
                            Uri uri = Uri.fromFile(file);
                            StickerSlotCallback slotCallback = new StickerSlotCallback(fragment, pack, selected, freeSlot, errorHandler);
                            Context context = fragment.requireContext();
                            ProgressDialogFactory dialogFactory = new ProgressDialogFactory(context);
                            Executor executor = fragment.executors.background;
                            EditableList editableList = new EditableList(dialogFactory, pack, uri, freeSlot, false);
                            StickerCallback stickerCallback = new StickerCallback(fragment, pack, slotCallback);
                            // The work runs on the fragment's background executor, and its outcome
                            // is delivered through stickerCallback and slotCallback.
                            executor.execute(new ListRunnable(editableList, 28, stickerCallback));
                        }
                        catch (IOException iOException) {
                            // A failed file lookup goes to errorHandler instead of propagating out
                            // of the menu callback.
                            errorHandler.accept(iOException);
                        }
                    }
                }
                break;
            }
            case 2131296319: {
                BaseEntity fragment = (EditPackFragment) object;
                MessageDialogFragment dialog = MessageDialogFragment.newInstance(2131886154, fragment.getString(2131886116));
                // The fragment is the target with request code 100, so whatever reads the dialog
                // result must check that same code.
                dialog.setTargetRequest(100, fragment);
                dialog.show(fragment.getFragmentManager());
                break;
            }
            default: {
                // Unknown item ids return false, meaning the item was not handled here.
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroyMode(Completable mode) {
        ((EditPackFragment) this.target).editorViewModel.setSelecting(false);
    }

    @Override
    public boolean onPrepareMenu(Completable mode, ActionMenu menu) {
        return false;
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
        StateController controller = (StateController) this.target;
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
