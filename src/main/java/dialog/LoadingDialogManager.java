/*
 * Keeps at most one loading dialog for the whole app in a single field: show first dismisses
 * whatever dialog is held, then creates a new one for the given activity, and dismiss clears the
 * field whichever page calls it.
 */
package dialog;

import android.app.Activity;
import android.content.Context;

import com.galrenex.sdk.mvvm.QuecLoadingDialog;

/**
 * 全局加载弹窗：同一时间只显示一个，任何页面都可以关闭它
 */
public class LoadingDialogManager {

    private static final LoadingDialogManager INSTANCE = new LoadingDialogManager();

    private QuecLoadingDialog dialog;

    private LoadingDialogManager() {
    }

    public static LoadingDialogManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        // A finishing or destroyed activity gets no dialog and leaves any current one in place.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dismiss(activity);
        dialog = new QuecLoadingDialog(activity);
        dialog.setMessage("");
    }

    public void dismiss(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss(false);
        } else if (dialog != null) {
            // A show still waiting for the window to attach: only onDestroy cancels it.
            dialog.onDestroy();
        }
        // The field is cleared in every case, so a second dismiss does nothing.
        dialog = null;
    }
}
