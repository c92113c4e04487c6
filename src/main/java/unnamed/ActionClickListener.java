package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.editor.EditorActivity;
import es.garterio.emojieditor.model.StickerPack;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;

    public final StickerOptionsDialog owner;


    public ActionClickListener(StickerOptionsDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        // The action picks the option. 0 saves to the gallery after a permission check, 1 and 2
        // ask for confirmation (delete, duplicate), 3 deletes directly, 5 edits the sticker, and any
        // other value exports a PNG copy and shares it.
        switch (action) {
            case 0 -> {
                owner.checkPermissionsAndSave();
            }
            case 1 -> {
                MessageDialogFragment dialog = MessageDialogFragment.newInstance(R.string.alert_delete_sticker, owner.getString(R.string.question_delete_sticker));
                // The dialog's result returns to owner under code 1, which tells sticker deletion
                // apart from pack deletion (code 2).
                dialog.setTarget(1, owner);
                dialog.show(owner.getParentFragmentManager());
            }
            case 2 -> {
                owner.getClass();
                MessageDialogFragment dialog = MessageDialogFragment.newInstance(R.string.alert_delete_entire_pack, null);
                dialog.setTarget(2, owner);
                dialog.show(owner.getParentFragmentManager());
            }
            case 3 -> {
                // Deletion only starts when the target is StickerDialogTarget with a host activity.
                // Otherwise the dialog just closes.
                if ((owner.getTargetFragment(true) instanceof StickerDialogTarget) && owner.getTargetFragment(true).getActivity() != null) {
                    StickerDialogTarget callbacks = (StickerDialogTarget) owner.getTargetFragment(true);
                    owner.getTargetRequestCode();
                    StickerPack pack = owner.stickerPack;
                    int index = owner.stickerIndex;
                    // The cast assumes the StickerDialogTarget target is an EditPackFragment. Any
                    // other implementation throws ClassCastException here.
                    EditPackFragment editor = (EditPackFragment) callbacks;
                    ProgressDialog progress = new ProgressDialog(editor.getParentFragmentManager(), "delete-pack-progress", editor.getString(R.string.generic_please_wait), editor.getString(R.string.generic_please_wait));
                    progress.show();
                    String sticker = pack.getSticker(index);
                    ViewLifecycleOwner lifecycleOwner = editor.getViewLifecycleOwner();
                    androidx.lifecycle.LiveData result = editor.editionStorage.removeSticker(sticker);
                    DeleteStickerCallback callback = new DeleteStickerCallback(editor, progress, sticker, index);
                    // The observer is tied to the editor's view lifecycle, and the callback closes
                    // the progress dialog with the sticker and index.
                    result.observe(lifecycleOwner, new OneShotObserver(result, callback));
                }
                // This runs whether or not deletion was started.
                owner.dismiss();
            }
            case 5 -> {
                // The editor restores the sticker's edition on a picture the user picks; its result
                // (step 4) replaces the sticker in its slot.
                EditPackFragment editor = (EditPackFragment) owner.getTargetFragment(true);
                Intent intent = new Intent(editor.requireContext(), EditorActivity.class);
                intent.putExtra("restored_edition", owner.stickerPack.getSticker(owner.stickerIndex));
                intent.putExtra("save_edition", true);
                editor.startActivityForResult(intent, (4 << 8) | owner.stickerIndex);
                owner.dismiss();
            }
            default -> {
                ProgressDialog progress = new ProgressDialog(owner.getParentFragmentManager(), "save-sticker-progress2", owner.getString(R.string.generic_please_wait), owner.getString(R.string.saving_sticker));
                progress.show();
                ExternalStorageHelper storage = new ExternalStorageHelper(owner.requireContext());
                ImageSaveTask task = new ImageSaveTask(owner.requireContext(), new SaveCallback(owner, progress, storage, 1));
                // Only the currently selected sticker is saved.
                task.execute(new Uri[]{owner.stickerPack.getStickerUri(owner.stickerIndex)});
            }
        }
    }
}
