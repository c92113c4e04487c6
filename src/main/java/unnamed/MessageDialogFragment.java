package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class MessageDialogFragment extends BaseDialogFragment {
    public static MessageDialogFragment newInstance(int i, String message) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title_id", i);
        bundle.putString("message", message);
        fragment.putArguments(bundle);
        return fragment;
    }

    @Override
    public final Dialog createDialog(Bundle savedInstanceState) {
        int i;
        String message;

        i = getRequiredArguments().getInt("title_id");
        message = getRequiredArguments().getString("message");

        DialogBuilder builder = new DialogBuilder(getRequiredContext());

        builder.setMessage(message);

        builder.applyDefaultButtons();

        builder.setConfirmListener(new DialogActionListener(1, this));

        if (i != 0) {
            builder.setTitle(i);
        }

        return builder.create();
    }

    public boolean resultOnDismiss;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (findTargetFragment(true) != null && findTargetFragment(true).getAttachedHost() != null) {
            findTargetFragment(true).deliverResult(getTargetCode(), resultOnDismiss ? -1 : 0, null);
        }
    }

}
