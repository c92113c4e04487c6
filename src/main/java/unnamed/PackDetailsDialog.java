/*
 * Shows an AlertDialog with name and author fields filled from the arguments that newInstance
 * packs. Pressing OK trims both fields and calls the target fragment's onActivityResult directly.
 * Cancel has no listener, so the target hears nothing. The binding is made in onCreateDialog and
 * read in onClick, so a result can only come after the dialog has been built.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import es.garterio.emojieditor.R;

/**
 * Asks for a pack's name and author (new pack, or the pack screen's details). The result goes to the
 * target fragment as onActivityResult(targetRequestCode, RESULT_OK, Intent{"name", "author"}).
 */
public class PackDetailsDialog extends BaseDialogFragment implements DialogInterface.OnClickListener {
    public DialogEditMetadataBinding binding;

    public static PackDetailsDialog newInstance(String name, String author, String title) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("author", author);
        args.putString("title", title);
        PackDetailsDialog dialog = new PackDetailsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The layout is inflated with no parent because AlertDialog places it through setView.
        binding = (DialogEditMetadataBinding) DataBinderHolder.inflate(
                LayoutInflater.from(requireContext()), R.layout.dialog_edit_metadata, null);
        // The text is set only on first creation, so a re-created dialog keeps restored view state
        // instead of resetting to the arguments.
        if (savedInstanceState == null) {
            binding.name.setText(args.getString("name"));
            binding.author.setText(args.getString("author"));
        }
        return new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString("title"))
                .setView(binding.rootView)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Fragment target = getTargetFragment(true);
        // Without a target or a binding there is no one to tell or nothing to read, so the click
        // is dropped.
        if (target == null || binding == null) {
            return;
        }
        Intent data = new Intent();
        // Whitespace is trimmed, so "  Cats " is sent as "Cats"; an empty field gives an empty
        // string, never null.
        data.putExtra("name", binding.name.getText().toString().trim());
        data.putExtra("author", binding.author.getText().toString().trim());
        // The target receives the result straight from the dialog, with the request code it was
        // registered under.
        target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
    }
}
