// Stand-in for EasyPermissions' PermissionCallbacks: told which requested permissions were granted or denied.
package unnamed;

import java.util.List;

public interface PermissionCallbacks {
    /**
     * Both methods have empty defaults here, whereas EasyPermissions leaves them abstract.
     */
    default void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    default void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
