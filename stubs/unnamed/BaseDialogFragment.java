// Stand-in for androidx fragment's DialogFragment: a fragment that shows the dialog made by onCreateDialog while
// it is started and is removed when the dialog goes away.
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class BaseDialogFragment extends BaseModel implements DialogInterface.OnDismissListener {
    public Dialog dialog;
    public boolean cancelable = true;
    private boolean dismissed;
    private boolean viewDestroyed;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    public void show(FragmentRegistry manager, String tag) {
        dismissed = false;
        new TransactionRecord(manager).add(0, this, tag, 1).commit(false);
    }

    public void show(FragmentRegistry manager) {
        show(manager, null);
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        viewDestroyed = true;
        final Dialog shown = dialog;
        if (shown != null) {
            shown.setOnDismissListener(null);
            shown.dismiss();
            // onDismiss is always posted to the main looper here, whereas androidx calls it at
            // once when dismiss runs on the main thread; dismissed and viewDestroyed are already
            // true, so the base onDismiss then removes nothing again.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onDismiss(shown);
                }
            });
        }
        removeSelf();
    }

    private void removeSelf() {
        FragmentRegistry manager = this.manager;
        if (manager != null) {
            new TransactionRecord(manager).remove(this).commit(true);
        }
    }

    public final Dialog getDialog() {
        return dialog;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!viewDestroyed && !dismissed) {
            dismissed = true;
            viewDestroyed = true;
            removeSelf();
        }
    }

    @Override
    void onViewStep(Bundle savedInstanceState) {
        viewDestroyed = false;
        dialog = onCreateDialog(savedInstanceState);
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setOwnerActivity(requireActivity());
            dialog.setOnDismissListener(this);
        }
    }

    @Override
    void onStartStep() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    void onStopStep() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    void onDestroyViewStep() {
        if (dialog != null) {
            viewDestroyed = true;
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            if (!dismissed) {
                onDismiss(dialog);
            }
            dialog = null;
        }
    }
}
