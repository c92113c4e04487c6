/*
 * Dialog fragment that shows one sticker of a StickerPack with share, save, edit and delete
 * actions. onCreate reads the pack and index from the arguments, onCreateDialog inflates the bound
 * layout and wires each button to an ActionClickListener case, and onResume sizes the window.
 * Results come back through onActivityResult: request 1 blanks the sticker's slot and removes its
 * files through the target EditPackFragment, and request 2 creates a new sticker from the
 * sticker's file. checkPermissionsAndSave either starts an ImageSaveTask or goes through a
 * permission request first.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.model.StickerPack;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class StickerOptionsDialog extends BaseDialogFragment implements PermissionCallbacks {
    /**
     * Checked below API 33 (TIRAMISU); from API 33 mediaPermissions is checked instead.
     */
    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] mediaPermissions = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    /**
     * Its target field holds the inflated binding object; set in onCreateDialog.
     */
    public ActionTarget binding;
    /**
     * Position of the shown sticker in stickerPack.stickers, also used as its bit in the selection
     * mask.
     */
    public int stickerIndex;
    public StickerPack stickerPack;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 and 2 with RESULT_OK act; any other result leaves the dialog open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The target fragment must implement StickerDialogTarget and still be attached to an
            // activity; otherwise nothing changes but the dialog is still dismissed. The code then
            // treats the target as an EditPackFragment.
            if ((getTargetFragment(true) instanceof StickerDialogTarget) && getTargetFragment(true).getActivity() != null) {
                StickerDialogTarget callbacks = (StickerDialogTarget) getTargetFragment(true);
                getTargetRequestCode();
                StickerPack pack = this.stickerPack;
                int index = this.stickerIndex;
                EditPackFragment editFragment = (EditPackFragment) callbacks;
                String fileName = null;
                try {
                    // The file name is read before the slot is overwritten, because the deletes
                    // below need it.
                    fileName = pack.stickers.get(index);
                    // The edit is made on the copy from CopyUtils.copy, which is then published as
                    // the new pack; the slot is set to an empty string rather than removed, so the
                    // list length and the other indices stay the same.
                    StickerPack updated = (StickerPack) CopyUtils.copy(pack);
                    updated.stickers.set(index, "");
                    // A null multiSelectionMode value counts as false.
                    Boolean multiSelection = (Boolean) editFragment.editPackViewModel.multiSelectionMode.getValue();
                    if (multiSelection == null) {
                        multiSelection = false;
                    }
                    if (multiSelection.booleanValue()) {
                        ObservableValue selectionLive = editFragment.editPackViewModel.selection;
                        SelectionState selection = (SelectionState) selectionLive.getValue();
                        Objects.requireNonNull(selection);
                        // drop the removed sticker from the selection bit mask
                        selection.selectedMask &= (long) (~(1 << index));
                        selectionLive.setValue(selection);
                    }
                    if (EditPackFragment.hasTrayImage(updated)) {
                        editFragment.packRepository.updateTrayImage(updated);
                    }
                    // The updated pack is published first, then the sticker file and its edition
                    // data are removed; an IOException from any step ends the sequence silently
                    // and keeps the steps already done.
                    editFragment.packViewModel.pack.setValue(updated);
                    StickerFileHelper.deleteSticker(editFragment.requireContext(), updated.identifier, fileName);
                    editFragment.editionStorage.deleteEdition(fileName);
                } catch (IOException ignored) {
                }
            }
            // Dismisses after any successful request 1 result, even when the target check failed.
            dismiss();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if ((getTargetFragment(true) instanceof StickerDialogTarget) && getTargetFragment(true).getActivity() != null) {
                StickerDialogTarget callbacks = (StickerDialogTarget) getTargetFragment(true);
                getTargetRequestCode();
                StickerPack pack = this.stickerPack;
                int index = this.stickerIndex;
                EditPackFragment editFragment = (EditPackFragment) callbacks;
                try {
                    // The sticker's file is handed to createStickerFromUri as a file URI, to be
                    // placed at CreateStickerTask.FIRST_FREE_SLOT.
                    File file = StickerFileHelper.getStickerFile(editFragment.requireContext(), pack, index);
                    editFragment.createStickerFromUri(CreateStickerTask.FIRST_FREE_SLOT, Uri.fromFile(file), false);
                } catch (IOException e) {
                    // When the file can't be obtained, the sticker_error toast is shown and the
                    // dialog still dismisses.
                    Toast.makeText(editFragment.requireContext(), R.string.sticker_error, Toast.LENGTH_LONG).show();
                }
            }
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must carry "stickerPack" and "index"; without them stickerPack stays null and
        // onCreateDialog dereferences it when reading the sticker URI.
        Bundle args = getArguments();
        if (args != null) {
            this.stickerPack = args.getParcelable("stickerPack");
            this.stickerIndex = args.getInt("index");
        }
    }

    @Override
    public final void onResume() {
        this.called = true;
        int maxWidth = getResources().getDimensionPixelSize(R.dimen.sticker_options_max_width);
        // Width is 95% of the screen width, capped at sticker_options_max_width; a 1080 px screen
        // gives round(1026.0) = 1026, used only if the cap is at least that.
        int width = Math.min(Math.round(ScreenMetrics.getScreenWidth(requireContext()) * 0.95f), maxWidth);
        Dialog dialog = getDialog();
        // Layout is set only when both the dialog and its window exist; the height wraps the
        // content.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        this.binding = new ActionTarget(this, DataBinderHolder.inflate(inflater, R.layout.dialog_sticker_detail, null));
        ActionClickListener dismissListener = new ActionClickListener(this, 0);
        StickerOptionsBindingImpl bindingImpl = (StickerOptionsBindingImpl) this.binding.target;
        bindingImpl.dismissListener = dismissListener;
        // dirtyFlags is changed under the binding's own lock, then notifyPropertyChanged and
        // requestRebind schedule the update that applies the dismiss listener.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x20L;
        }
        bindingImpl.notifyPropertyChanged(20);
        bindingImpl.requestRebind();
        // Each button runs the ActionClickListener case its meaning names: share = PNG export and
        // share (default case), save = gallery save (0), edit = the editor on the sticker's edition (5)
        // or, without one, duplicate after confirmation (2), delete = delete after confirmation (1).
        // dismissListener is bound to no view.
        ((StickerOptionsBinding) this.binding.target).setShareListener(new ActionClickListener(this, 4));
        ((StickerOptionsBinding) this.binding.target).setSaveListener(new ActionClickListener(this, 0));
        ((StickerOptionsBinding) this.binding.target).setStickerUri(this.stickerPack.getStickerUri(this.stickerIndex));
        // requireArguments throws when the fragment has no arguments, unlike the null check in
        // onCreate.
        boolean editable = requireArguments().getBoolean("editable");
        ((StickerOptionsBinding) this.binding.target).setEditable(editable);
        ((StickerOptionsBinding) this.binding.target).setEditListener(new ActionClickListener(this, editable ? 5 : 2));
        ((StickerOptionsBinding) this.binding.target).setDeleteListener(new ActionClickListener(this, 1));
        // The dialog is built on the hosting activity with the binding's root view as its content.
        DialogBuilder builder = new DialogBuilder(requireActivity());
        builder.setView(((StickerOptionsBinding) this.binding.target).rootView);
        return builder.create();
    }

    /**
     * Saves the shown sticker to the gallery, or, when the permissions for this API level are
     * missing, starts the permission flow with request code 3 instead of saving.
     */
    public final void checkPermissionsAndSave() {
        Context context = requireContext();
        // API 33 (TIRAMISU) and above checks the media read permissions; older versions check
        // external storage read and write.
        if (!PermissionUtils.hasPermissions(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? mediaPermissions : storagePermissions)) {
            String permText = getString(R.string.storage_permission_rationale);
            String[] perms = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? mediaPermissions : storagePermissions;
            // Below API 23 (M) a LegacyPermissionRequester is used, otherwise a
            // FragmentPermissionRequester, both built with this dialog as host.
            PermissionRequester helper = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? new LegacyPermissionRequester(1, this) : new FragmentPermissionRequester(1, this);
            if (permText == null) {
                permText = helper.getContext().getString(R.string.storage_permission_rationale_short);
            }
            String positiveButton = helper.getContext().getString(android.R.string.ok);
            String negativeButton = helper.getContext().getString(android.R.string.cancel);
            if (PermissionUtils.hasPermissions(helper.getContext(), perms.clone())) {
                // already granted: report every permission as granted
                String[] granted = perms.clone();
                int[] results = new int[granted.length];
                int i = 0;
                while (true) {
                    if (i >= granted.length) {
                        break;
                    } else {
                        results[i] = PackageManager.PERMISSION_GRANTED;
                        i++;
                    }
                }
                // The constructed result goes to helper.host with request code 3, the same code
                // the real request below uses, so both paths reach one handler.
                PermissionUtils.dispatchPermissionsResult(3, granted, results, helper.host);
                return;
            }
            // The loop stops at the first permission that needs a rationale and shows the
            // rationale dialog for the whole set; only when none does are all of them requested
            // directly. With two permissions where only the second wants a rationale, the first is
            // skipped and the dialog is shown.
            String[] requested = perms.clone();
            int length = requested.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    helper.requestPermissions(3, requested);
                    return;
                } else if (helper.shouldShowRationale(requested[i])) {
                    // Request code 3 matches the one used by requestPermissions.
                    helper.showRationaleDialog(permText, positiveButton, negativeButton, -1, 3, requested);
                    return;
                } else {
                    i++;
                }
            }
        } else {
            // With permissions present, a progress dialog tagged "save-sticker-progress2" is shown
            // on the parent fragment manager, and ImageSaveTask saves the sticker's URI, reporting
            // to an ErrorCallback that holds this dialog and the progress dialog.
            ProgressDialog progressDialog = new ProgressDialog(getParentFragmentManager(), "save-sticker-progress2", getString(R.string.title_progress), getString(R.string.saving_sticker));
            progressDialog.show();
            ImageSaveTask task = new ImageSaveTask(requireContext(), new ErrorCallback(this, progressDialog, 1));
            task.execute(new Uri[]{this.stickerPack.getStickerUri(this.stickerIndex)});
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // System results are forwarded to PermissionUtils with this dialog as receiver, so the
        // request started in checkPermissionsAndSave is answered here.
        PermissionUtils.dispatchPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
