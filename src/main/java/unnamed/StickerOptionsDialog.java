package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.model.StickerPack;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class StickerOptionsDialog extends BaseDialogFragment implements PermissionCallbacks {
    public static final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
    public ActionTarget binding;
    public int stickerIndex;
    public StickerPack stickerPack;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == -1) {
            if ((getTargetFragment(true) instanceof StickerDialogTarget) && getTargetFragment(true).getActivity() != null) {
                StickerDialogTarget callbacks = (StickerDialogTarget) getTargetFragment(true);
                getTargetRequestCode();
                StickerPack pack = this.stickerPack;
                int idx = this.stickerIndex;
                EditPackFragment editFragment = (EditPackFragment) callbacks;
                String file = null;
                try {
                    file = pack.stickers.get(idx);
                    StickerPack cloned = (StickerPack) CopyUtils.copy(pack);
                    cloned.stickers.set(idx, "");
                    Boolean prefCut = (Boolean) editFragment.editPackViewModel.multiSelectionMode.getValue();
                    if (prefCut == null) {
                        prefCut = false;
                    }
                    if (prefCut.booleanValue()) {
                        ObservableValue selection = editFragment.editPackViewModel.selection;
                        SelectionState ss = (SelectionState) selection.getValue();
                        Objects.requireNonNull(ss);
                        // drop the removed sticker from the selection bit mask
                        ss.selectedMask &= (long) (~(1 << idx));
                        selection.setValue(ss);
                    }
                    if (EditPackFragment.hasTrayImage(cloned)) {
                        editFragment.packRepository.updateTrayImage(cloned);
                    }
                    editFragment.packViewModel.pack.setValue(cloned);
                    StickerFileHelper.deleteSticker(editFragment.requireContext(), cloned.identifier, file);
                    editFragment.editionStorage.deleteEdition(file);
                } catch (IOException ignored) {
                }
            }
            dismiss();
        } else if (requestCode == 2 && resultCode == -1) {
            if ((getTargetFragment(true) instanceof StickerDialogTarget) && getTargetFragment(true).getActivity() != null) {
                StickerDialogTarget callbacks2 = (StickerDialogTarget) getTargetFragment(true);
                getTargetRequestCode();
                StickerPack pack2 = this.stickerPack;
                int idx2 = this.stickerIndex;
                EditPackFragment editFragment2 = (EditPackFragment) callbacks2;
                try {
                    File f = StickerFileHelper.getStickerFile(editFragment2.requireContext(), pack2, idx2);
                    editFragment2.createStickerFromUri(255, Uri.fromFile(f), false);
                } catch (IOException e) {
                    Toast.makeText(editFragment2.requireContext(), R.string.sticker_error, Toast.LENGTH_LONG).show();
                }
            }
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.stickerPack = (StickerPack) args.getParcelable("stickerPack");
            this.stickerIndex = args.getInt("index");
        }
    }

    @Override
    public final void onResume() {
        this.called = true;
        int maxWidth = getResources().getDimensionPixelSize(R.dimen.sticker_options_max_width);
        int width = Math.min(Math.round(ScreenMetrics.getScreenWidth(requireContext()) * 0.95f), maxWidth);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, -2);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        this.binding = new ActionTarget(this, (StickerOptionsBinding) DataBinderHolder.inflate(inflater, R.layout.dialog_sticker_detail, null));
        ActionClickListener dismissListener = new ActionClickListener(this, 0);
        StickerOptionsBindingImpl bindingImpl = (StickerOptionsBindingImpl) this.binding.target;
        bindingImpl.dismissListener = dismissListener;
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
        boolean editable = requireArguments().getBoolean("editable");
        ((StickerOptionsBinding) this.binding.target).setEditable(editable);
        ((StickerOptionsBinding) this.binding.target).setEditListener(new ActionClickListener(this, editable ? 5 : 2));
        ((StickerOptionsBinding) this.binding.target).setDeleteListener(new ActionClickListener(this, 1));
        DialogBuilder aBuilder = new DialogBuilder(requireActivity());
        aBuilder.setView(((StickerOptionsBinding) this.binding.target).rootView);
        return aBuilder.create();
    }

    public final void checkPermissionsAndSave() {
        Context context = requireContext();
        if (!PermissionUtils.hasPermissions(context, Build.VERSION.SDK_INT >= 33 ? mediaPermissions : storagePermissions)) {
            String permText = getString(R.string.storage_permission_rationale);
            String[] perms = Build.VERSION.SDK_INT >= 33 ? mediaPermissions : storagePermissions;
            PermissionRequester helper = Build.VERSION.SDK_INT < 23 ? new LegacyPermissionRequester(1, this) : new FragmentPermissionRequester(1, this);
            if (permText == null) {
                permText = helper.getContext().getString(R.string.storage_permission_rationale_short);
            }
            String positiveButton = helper.getContext().getString(android.R.string.ok);
            String negativeButton = helper.getContext().getString(android.R.string.cancel);
            String[] perms2 = (String[]) perms.clone();
            if (PermissionUtils.hasPermissions(helper.getContext(), (String[]) perms2.clone())) {
                // already granted: report every permission as granted
                String[] denied = (String[]) perms2.clone();
                int[] results = new int[denied.length];
                int i = 0;
                while (true) {
                    if (i >= denied.length) {
                        break;
                    } else {
                        results[i] = 0;
                        i++;
                    }
                }
                PermissionUtils.dispatchPermissionsResult(3, denied, results, helper.host);
                return;
            }
            String[] denied2 = (String[]) perms2.clone();
            int length = denied2.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    helper.requestPermissions(3, denied2);
                    return;
                } else if (helper.shouldShowRationale(denied2[i2])) {
                    helper.showRationaleDialog(permText, positiveButton, negativeButton, -1, 3, denied2);
                    return;
                } else {
                    i2++;
                }
            }
        } else {
            ProgressDialog prog = new ProgressDialog(getParentFragmentManager(), "save-sticker-progress2", getString(R.string.title_progress), getString(R.string.saving_sticker));
            prog.show();
            ImageSaveTask task = new ImageSaveTask(requireContext(), new ErrorCallback(this, prog, 1));
            task.execute(new Uri[]{this.stickerPack.getStickerUri(this.stickerIndex)});
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.dispatchPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
