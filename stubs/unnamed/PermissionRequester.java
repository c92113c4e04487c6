// Stand-in for EasyPermissions' PermissionHelper: asks for runtime permissions for its host, with a rationale
// dialog first when the platform says one is due.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class PermissionRequester {
    public final int kind;
    public final Object host;

    public PermissionRequester(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    public abstract Context getContext();

    public abstract void requestPermissions(int requestCode, String[] perms);

    public abstract boolean shouldShowRationale(String perm);

    /** Shows the rationale; its positive button asks for the permissions, the negative one only closes it. */
    public void showRationaleDialog(String rationale, String positiveButton, String negativeButton, int theme,
            final int requestCode, final String[] perms) {
        AlertDialog.Builder builder = theme > 0 ? new AlertDialog.Builder(getContext(), theme)
                : new AlertDialog.Builder(getContext());
        // EasyPermissions' negative button reports the permissions as denied to the callbacks;
        // this stub's negative button only dismisses the dialog.
        builder.setCancelable(false)
                .setMessage(rationale)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(requestCode, perms);
                    }
                })
                .setNegativeButton(negativeButton, null)
                .show();
    }
}
