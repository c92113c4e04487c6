// Stand-in for EasyPermissions' SupportFragmentPermissionHelper: requests permissions through a fragment, so the
// result comes back to that fragment's onRequestPermissionsResult.
package unnamed;

import android.content.Context;

public final class FragmentPermissionRequester extends PermissionRequester {
    public FragmentPermissionRequester(int kind, BaseEntity host) {
        super(kind, host);
    }

    @Override
    public Context getContext() {
        return ((BaseEntity) host).getActivity();
    }

    @Override
    public void requestPermissions(int requestCode, String[] perms) {
        ((BaseEntity) host).requestPermissions(perms, requestCode);
    }

    @Override
    public boolean shouldShowRationale(String perm) {
        return ((BaseEntity) host).requireActivity().shouldShowRequestPermissionRationale(perm);
    }
}
