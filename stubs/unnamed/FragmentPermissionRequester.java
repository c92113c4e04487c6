// Stand-in for EasyPermissions' SupportFragmentPermissionHelper: requests permissions through a fragment, so the
// result comes back to that fragment's onRequestPermissionsResult.
package unnamed;

import android.content.Context;

public final class FragmentPermissionRequester extends PermissionRequester {
    public FragmentPermissionRequester(int kind, Fragment host) {
        super(kind, host);
    }

    @Override
    public Context getContext() {
        return ((Fragment) host).getActivity();
    }

    @Override
    public void requestPermissions(int requestCode, String[] perms) {
        ((Fragment) host).requestPermissions(perms, requestCode);
    }

    @Override
    public boolean shouldShowRationale(String perm) {
        return ((Fragment) host).requireActivity().shouldShowRequestPermissionRationale(perm);
    }
}
