// Stand-in for the runtime-permission library: a plain helper that grants what is asked at once (no device prompt here).
package permission;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionHelper {
    private final List<String> permissions = new ArrayList<>();

    private PermissionHelper() {
    }

    public static PermissionHelper with(Context context) {
        return new PermissionHelper();
    }

    public PermissionHelper permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(PermissionCallback callback) {
        callback.onGranted(new ArrayList<>(permissions), true);
    }
}
