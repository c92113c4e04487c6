// Stand-in for the button listeners of the app's dialog fragments: kind 1 marks a MessageDialogFragment as
// confirmed, so it reports RESULT_OK to its target when it is dismissed.
package unnamed;

import android.content.DialogInterface;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((MessageDialogFragment) target).resultOnDismiss = true;
    }
}
