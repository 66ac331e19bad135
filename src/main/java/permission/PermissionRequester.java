/*
 * Two-step builder. permissions records the list and also adds it to the shared
 * PermissionUtils.REQUESTED collection, then onResult runs the PermissionX request and hands the
 * outcome to the callback.
 */
package permission;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.Arrays;
import java.util.List;

/**
 * Asks the user for runtime permissions (PermissionX) and reports which were granted.
 */
public class PermissionRequester {
    private final FragmentActivity activity;
    private List<String> permissions;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequester permissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
        PermissionUtils.REQUESTED.addAll(this.permissions);
        return this;
    }

    public void onResult(RequestCallback callback) {
        // permissions must be called first, or the list handed to PermissionX is null.
        PermissionX.init(activity).permissions(permissions).request(callback);
    }
}
