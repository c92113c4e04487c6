/*
 * Handles taps and long presses on one slot of a sticker pack grid, identified by its position,
 * and does nothing when the adapter has no holder. A tap on a filled slot either toggles that
 * slot's bit in the selection mask during multi-selection or opens a sticker options dialog. A tap
 * on an empty slot opens an add-sticker dialog, but only outside multi-selection. A long press on
 * a filled slot, outside multi-selection, switches selection on and then runs the tap logic.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import es.garterio.emojieditor.model.StickerPack;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * Click listener for sticker items in a grid/list.
 */
public final class StickerClickListener
        implements View.OnClickListener, View.OnLongClickListener {

    public final PackGridAdapter stickersAdapter;
    public final int position;

    public StickerClickListener(PackGridAdapter adapter, int position) {
        super();
        this.stickersAdapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PackGridAdapter adapter = this.stickersAdapter;
        DelegatingTaskHolder holder = adapter.holder;
        if (holder != null) {
            StickerPack currentPack = adapter.pack;
            // A null or empty sticker name marks the slot as empty and sends the tap to the
            // add-sticker branch.
            String stickerName = currentPack.getSticker(position);
            if (!TextUtils.isEmpty(stickerName)) {
                EditPackViewModel viewModel = ((EditPackFragment) holder.delegate).editPackViewModel;
                // An unset multi-selection value is treated as false.
                Boolean inMultiSelectionMode = (Boolean) viewModel.multiSelectionMode.getValue();
                if (inMultiSelectionMode == null) {
                    inMultiSelectionMode = Boolean.FALSE;
                }
                if (inMultiSelectionMode.booleanValue()) {
                    ObservableValue multiSelection = viewModel.selection;
                    SelectionState selectionState = (SelectionState) multiSelection.getValue();
                    Objects.requireNonNull(selectionState);
                    if (!selectionState.isSelected(position)) {
                        // Each position owns one bit of the mask, e.g. position 3 ORs in 8; the
                        // else branch clears that bit with its inverse, so a repeated tap toggles
                        // it.
                        selectionState.selectedMask = (1 << position) | selectionState.selectedMask;
                    } else {
                        selectionState.selectedMask = ~(1 << position) & selectionState.selectedMask;
                    }
                    multiSelection.setValue(selectionState);
                } else {
                    StickerPack clickedPack = ((EditPackFragment) holder.delegate).getCurrentPack();
                    EditionStorage editionStorage = ((EditPackFragment) holder.delegate).editionStorage;
                    String clickedSticker = clickedPack.getSticker(position);
                    editionStorage.getClass();
                    // The sticker counts as editable only if a file named after it plus ".json"
                    // exists in the "editions" cache directory; an IOException leaves it false.
                    boolean editable = false;
                    try {
                        // getDirectory may throw IOException without declaring it
                        if (false) {
                            throw (IOException) null;
                        }
                        File editsDir = CacheDirs.getDirectory(editionStorage.context, "editions");
                        editable = new File(editsDir, clickedSticker + ".json").exists();
                    } catch (IOException ignored) {
                    }
                    EditPackFragment fragment = (EditPackFragment) holder.delegate;
                    StickerPack stickerPack = fragment.getCurrentPack();
                    // The options dialog receives the pack, the slot index and the editable flag,
                    // and reports back to the fragment under target code 2.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("stickerPack", stickerPack);
                    bundle.putInt("index", position);
                    bundle.putBoolean("editable", editable);
                    StickerOptionsDialog dialog = new StickerOptionsDialog();
                    dialog.setArguments(bundle);
                    dialog.setTarget(2, (EditPackFragment) holder.delegate);
                    dialog.show(((EditPackFragment) holder.delegate).getParentFragmentManager());
                }
            } else {
                EditPackViewModel viewModel = ((EditPackFragment) holder.delegate).editPackViewModel;
                Boolean inMultiSelectionMode = (Boolean) viewModel.multiSelectionMode.getValue();
                if (inMultiSelectionMode == null) {
                    inMultiSelectionMode = Boolean.FALSE;
                }
                // During multi-selection a tap on an empty slot is ignored.
                if (!inMultiSelectionMode.booleanValue()) {
                    Fragment fragment = (EditPackFragment) holder.delegate;
                    AddStickerDialog addStickerDialog = AddStickerDialog.newInstance();
                    // The target code puts 3 in the upper byte and the position's low 8 bits in
                    // the lower byte, e.g. position 5 gives 0x305, which is 773.
                    addStickerDialog.setTarget((3 << 8) | (position & 0xFF), fragment);
                    addStickerDialog.show(fragment.getParentFragmentManager());
                }
            }
        }
    }

    /**
     * A long press on a filled slot starts the multi-selection mode with that sticker selected.
     */
    @Override
    public final boolean onLongClick(View view) {
        DelegatingTaskHolder holder = this.stickersAdapter.holder;
        // Returns false, leaving the long press unconsumed, when there is no holder or the slot is
        // empty.
        if (holder == null || TextUtils.isEmpty(this.stickersAdapter.pack.getSticker(this.position))) {
            return false;
        }
        EditPackViewModel viewModel = ((EditPackFragment) holder.delegate).editPackViewModel;
        // Returns false while selection is already on, so a long press cannot restart it.
        if (Boolean.TRUE.equals(viewModel.multiSelectionMode.getValue())) {
            return false;
        }
        viewModel.setSelecting(true);
        onClick(view);
        return true;
    }
}
