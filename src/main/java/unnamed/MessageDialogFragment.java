/*
 * Message dialog whose text and optional title resource come from the fragment's arguments. When
 * it is dismissed, it reports a result code back to its target fragment.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class MessageDialogFragment extends BaseDialogFragment {
    /**
     * The int is a title string resource id, and 0 means no title.
     */
    public static MessageDialogFragment newInstance(int i, String message) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title_id", i);
        bundle.putString("message", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        int i;
        String message;

        i = requireArguments().getInt("title_id");
        message = requireArguments().getString("message");

        DialogBuilder builder = new DialogBuilder(requireContext());

        builder.setMessage(message);

        builder.applyDefaultButtons();

        builder.setConfirmListener(new DialogActionListener(1, this));

        // A zero title id skips setTitle, so the dialog shows only the message.
        if (i != 0) {
            builder.setTitle(i);
        }

        return builder.create();
    }

    /**
     * When true, dismissal reports -1, the value of Activity.RESULT_OK; otherwise it reports 0,
     * RESULT_CANCELED.
     */
    public boolean resultOnDismiss;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A result is sent only if a target fragment exists and is still attached to an activity,
        // and the result intent is always null.
        if (getTargetFragment(true) != null && getTargetFragment(true).getActivity() != null) {
            getTargetFragment(true).onActivityResult(getTargetRequestCode(), resultOnDismiss ? -1 : 0, null);
        }
    }

}
