/*
 * A dialog fragment that shows a title and a message taken from its arguments and cannot be
 * cancelled by the user. The full constructor stores the manager and tag, and puts the title and
 * message into the arguments so they survive recreation; show() uses the stored manager and tag.
 * dismiss() moves to the main thread, runs pending transactions and then closes whichever
 * ProgressDialog is registered under the tag, so a caller holding an old instance still closes the
 * one on screen. proceed(), from PendingAction, is simply dismiss().
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import es.garterio.emojieditor.R;

/**
 * Tagged, non-cancelable progress dialog with a title and a message. dismiss() may be called from
 * any thread; it closes the dialog shown under the tag, also when the fragment was re-created.
 */
public class ProgressDialog extends BaseDialogFragment implements PendingAction {

    public FragmentRegistry manager;
    public String dialogTag;

    /**
     * Needed so the system can re-create the fragment; in that case manager and dialogTag stay
     * null.
     */
    public ProgressDialog() {
    }

    public ProgressDialog(FragmentRegistry manager, String tag, String title, String message) {
        this.manager = manager;
        this.dialogTag = tag;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        setArguments(args);
        setCancelable(false);
    }

    public void show() {
        show(manager, dialogTag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_progress, null);
        ((TextView) view.findViewById(R.id.progress_message)).setText(requireArguments().getString("message"));
        DialogBuilder builder = new DialogBuilder(requireContext());
        builder.setTitle(requireArguments().getString("title"));
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Posts itself to the main thread, because fragment transactions have to run there.
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        if (manager != null) {
            // A show() still queued is run first, so it cannot bring the dialog up after this.
            manager.executePending(true);
        }
        // After recreation the dialog on screen is another instance registered under the same tag.
        Fragment shown = manager != null && dialogTag != null ? manager.findByTag(dialogTag) : null;
        // If nothing is found under the tag, or the found dialog is this one, this instance is
        // dismissed.
        if (shown instanceof ProgressDialog && shown != this) {
            ((ProgressDialog) shown).dismissShown();
        } else {
            dismissShown();
        }
    }

    public final void dismissShown() {
        // Goes straight to the base dismiss, skipping the thread hop and tag lookup of the
        // override, which would otherwise repeat.
        super.dismiss();
    }

    @Override
    public void proceed() {
        dismiss();
    }
}
