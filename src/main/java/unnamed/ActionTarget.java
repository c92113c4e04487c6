/*
 * Drives the pack screen's multi-selection mode when built with only the fragment. Creating the
 * mode inflates the selection menu and tints its icons white. A copy choice duplicates the lowest
 * selected sticker into the first empty slot of the current pack, by running a CreateStickerTask
 * on the fragment's IO executor. A delete choice only opens a confirmation dialog, and ending the
 * mode switches the view model's selecting flag off. The two-argument form registers lifecycle
 * callbacks on the fragment's manager before storing the value.
 */
package unnamed;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.model.StickerPack;

import java.io.File;
import java.io.IOException;

/**
 * App part of a merged class. As a holder (`new ActionTarget(fragment, value)`, like androidx's
 * AutoClearedValue) it keeps a view-bound value in target and clears it when the fragment's view is
 * destroyed. As `new ActionTarget(editPackFragment)` it is the multi-selection action-mode callback
 * of the pack screen. Library-only parts: src/lib/unnamed/ActionTargetLib.java.
 */
public final class ActionTarget
implements ActionModeCallback {
    /**
     * Holds either the EditPackFragment or the held value. Every callback method below casts it to
     * EditPackFragment, so those methods only work on the single-argument form.
     */
    public Object target;

    public ActionTarget(Object object) {
        this.target = object;
    }

    public ActionTarget(Fragment fragment, Object object) {
        FragmentRegistry registry = fragment.getParentFragmentManager();
        // The watcher gets this holder, the fragment and the registry, and it is registered before
        // target is assigned.
        registry.registerCallbacks(new LifecycleWatcher(this, fragment, registry), false);
        this.target = object;
    }

    @Override
    public boolean onCreateMenu(SupportActionMode mode, ActionMenu menu) {
        mode.getMenuInflater().inflate(R.menu.selection_mode, menu);
        // Returning true lets the mode start with this menu.
        Preconditions2.tintMenuIcons(Color.WHITE, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(SupportActionMode mode, MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Declared before the switch but used only by the copy branch, which scans from slot 0.
        int freeSlot = 0;
        switch (itemId) {
            case R.id.action_copy_selected: {
                EditPackFragment fragment = (EditPackFragment) target;
                StickerPack pack = fragment.getCurrentPack();
                SelectionState selection = (SelectionState) fragment.editPackViewModel.selection.getValue();
                if (pack != null && selection != null) {
                    // Finds the lowest selected sticker index, or -1 if none is selected. With 4
                    // stickers and selection {2, 3}, selected stops at 2.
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
                    // Finds the first slot below MAX_STICKERS whose sticker string is null or
                    // empty, or -1 when every slot is filled. With slots 0 and 1 filled and slot 2
                    // empty, freeSlot ends at 2.
                    while (true) {
                        if (freeSlot >= CreateStickerTask.MAX_STICKERS) {
                            freeSlot = -1;
                            break;
                        }
                        if (TextUtils.isEmpty(pack.getSticker(freeSlot))) {
                            break;
                        }
                        freeSlot++;
                    }
                    // If nothing is selected or the pack is full, nothing happens, yet the item is
                    // still reported as handled.
                    if (selected != -1 && freeSlot != -1) {
                        ErrorConsumer errorHandler = new ErrorConsumer(3, fragment);
                        try {
                            // keeps the IOException catch below valid
                            if (false) {
                                throw (IOException) null;
                            }
                            File file = StickerFileHelper.getStickerFile(fragment.requireContext(), pack, selected);
                            new ContextReference(fragment.requireContext());
                            Uri uri = Uri.fromFile(file);
                            StickerSlotCallback slotCallback = new StickerSlotCallback(fragment, pack, selected, freeSlot, errorHandler);
                            CreateStickerTask copyTask = new CreateStickerTask(new ContextReference(fragment.requireContext()), pack, uri, freeSlot, false);
                            StickerCallback stickerCallback = new StickerCallback(fragment, pack, slotCallback);
                            // The copy runs off the main thread. Its outcome reaches the fragment
                            // through stickerCallback, which wraps slotCallback; slotCallback
                            // carries the source index and the target slot.
                            fragment.executors.ioExecutor.execute(new TaskRunnable(copyTask, 28, stickerCallback));
                        }
                        catch (IOException e) {
                            // Failures to resolve the source file go to the same handler that
                            // slotCallback was given.
                            errorHandler.accept(e);
                        }
                    }
                }
                break;
            }
            case R.id.action_delete_selected: {
                EditPackFragment fragment = (EditPackFragment) target;
                MessageDialogFragment dialog = MessageDialogFragment.newInstance(R.string.delete_selected_title, fragment.getString(R.string.delete_selected_message));
                // Links the dialog to the fragment with code 100; no sticker is deleted at this
                // point.
                dialog.setTarget(100, fragment);
                dialog.show(fragment.getParentFragmentManager());
                break;
            }
            default: {
                // Returning false leaves unknown items unhandled.
                return false;
            }
        }
        return true;
    }

    /**
     * However the mode ends, the view model's selecting flag is turned off.
     */
    @Override
    public void onDestroyMode(SupportActionMode mode) {
        ((EditPackFragment) this.target).editPackViewModel.setSelecting(false);
    }

    @Override
    public boolean onPrepareMenu(SupportActionMode mode, ActionMenu menu) {
        // Returning false leaves the menu built in onCreateMenu unchanged.
        return false;
    }
}
