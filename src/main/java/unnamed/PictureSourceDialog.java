/*
 * Shows a dialog with two choices. The first launches a system chooser for an openable image,
 * started from the target fragment so the picture comes back under getTargetRequestCode. The
 * second sets EditorFragment's toolTag to PictureSelectionFragment.TAG. Either choice dismisses
 * the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import es.garterio.emojieditor.R;

/**
 * Asks where the sticker's picture comes from: a picture from the device (the result goes to the
 * target fragment under its request code) or one of the templates (the picture panel opens).
 * Dismissing it keeps the default template.
 */
public class PictureSourceDialog extends BaseDialogFragment implements DialogInterface.OnClickListener {
    public static final String TAG = "picture_source";

    public static PictureSourceDialog newInstance() {
        return new PictureSourceDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The order matters: onClick maps index 0 to the device picture and any other index to the
        // templates.
        String[] items = {getString(R.string.picture_source_gallery), getString(R.string.picture_source_templates)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.picture_source_title)
                .setItems(items, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Fragment target = getTargetFragment(true);
        if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Without a target fragment no chooser starts, but the dialog still closes.
            if (target != null) {
                target.startActivityForResult(Intent.createChooser(intent, null), getTargetRequestCode());
            }
        } else if (target instanceof EditorFragment && ((EditorFragment) target).editorViewModel != null) {
            ((EditorFragment) target).editorViewModel.toolTag.setValue(PictureSelectionFragment.TAG);
        }
        dismiss();
    }
}
