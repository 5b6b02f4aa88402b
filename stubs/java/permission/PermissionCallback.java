// Stand-in for the runtime-permission library's result callback (one callback for every caller).
package permission;

import java.util.List;

public interface PermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
