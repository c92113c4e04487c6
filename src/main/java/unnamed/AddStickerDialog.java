/*
 * Shows a dialog whose binding sends both choices to onClick. On a click the dialog reads its
 * target fragment and request code, then dismisses itself before acting, so the result arrives
 * after the dialog has closed. The picture choice has the target start a content picker for any
 * image type. The template choice calls the target's onActivityResult directly with RESULT_OK and
 * the bundled asset Uri, and no activity is started.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import es.garterio.emojieditor.R;

/**
 * Source of a new sticker: a picture from the device or the bundled template. Either way the target
 * fragment gets its request code (step 3, slot index) back with the image Uri as data, and opens the
 * editor on it. The picture picker is started by the target itself, so its result reaches it directly.
 */
public class AddStickerDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String TEMPLATE_URI = "asset:///first_template.webp";

    public static AddStickerDialog newInstance() {
        AddStickerDialog dialog = new AddStickerDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogTemplateChooserBinding binding = (DialogTemplateChooserBinding) DataBinderHolder.inflate(
                LayoutInflater.from(requireContext()), R.layout.dialog_template_chooser, null);
        binding.setListener(this);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.add_sticker)
                .setView(binding.rootView)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(View view) {
        // A null target still closes the dialog, and the click then does nothing more.
        Fragment target = getTargetFragment(true);
        int requestCode = getTargetRequestCode();
        dismiss();
        if (target == null) {
            return;
        }
        if (view.getId() == R.id.choose_picture) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            target.startActivityForResult(intent, requestCode);
        } else {
            // Every view id other than choose_picture lands here, not only the template button.
            Intent data = new Intent();
            data.setData(Uri.parse(TEMPLATE_URI));
            target.onActivityResult(requestCode, Activity.RESULT_OK, data);
        }
    }
}
