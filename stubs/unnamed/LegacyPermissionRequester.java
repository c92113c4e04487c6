// Stand-in for EasyPermissions' LowApiPermissionsHelper: before API 23 permissions are granted at install time,
// so there is nothing to ask.
package unnamed;

import android.content.Context;

public final class LegacyPermissionRequester extends PermissionRequester {
    public LegacyPermissionRequester(int kind, Object host) {
        super(kind, host);
    }

    @Override
    public Context getContext() {
        return host instanceof Fragment ? ((Fragment) host).getActivity() : (Context) host;
    }

    @Override
    public void requestPermissions(int requestCode, String[] perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public boolean shouldShowRationale(String perm) {
        return false;
    }
}
