/*
 * Asks the server for the latest app version and offers an upgrade dialog. checkUpdate sends the
 * config id, the platform and the current version. The reply is parsed and compared with isNewer,
 * and only a newer version reaches showUpgradeDialog on the UI thread. Nothing is kept between
 * checks.
 */
package upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galrenex.app.device.deviceservice.IDevService;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.app.upgrade.model.UpgradeModel;
import com.galrenex.oem.config.QuecOemAppConfig;

import app.device.ServiceLocator;
import app.log.Logger2;
import app.network.api.Callback2;
import service.ServiceManager;
import serviceapi.BaseService;

/**
 * App 升级服务（"QUEC_APP_UPGRADE_UPGRADE_SERVICE"，由 AppUpgradeRouteRegister 注册）：
 * 向云端查询本 App 的最新版本，比当前版本新时弹出升级提示，点击升级打开下载地址。
 * 强制升级时提示框不能关闭。
 */
public class AppUpdateManager implements BaseService {

    private static final String TAG = "AppUpdateManager";

    public static AppUpdateManager getInstance() {
        // Looked up through the application context, so the registry supplies the instance instead
        // of this class constructing one.
        return ServiceManager.getInstance().getService(QuecBaseApp.getInstance(), "QUEC_APP_UPGRADE_UPGRADE_SERVICE");
    }

    @Override
    public void init(@NonNull Context context) {
    }

    /**
     * 检查新版本，有新版本时在 activity 上弹出升级提示
     */
    public void checkUpdate(Activity activity) {
        String currentVersion = QuecOemAppConfig.basic.getAppVersion();
        IDevService devService = ServiceLocator.getInstance().getService(IDevService.class);
        devService.getCheckOemAppVersion(String.valueOf(QuecOemAppConfig.INSTANCE.getConfigId()), "android", currentVersion,
                new Callback2() {
                    @Override
                    public void onSuccess(String content) {
                        QuecResult<UpgradeModel> result = GsonUtil.INSTANCE.fromJsonResult(content, UpgradeModel.class);
                        UpgradeModel model = result.getData();
                        // A failed reply, a missing model and an equal or older version all end
                        // here, logged with the raw reply.
                        if (!result.isSuccess() || model == null || !isNewer(model.getLastVersion(), currentVersion)) {
                            Logger2.info(TAG, "no new version: " + content);
                            return;
                        }
                        // The network callback may run off the main thread, and the dialog must be
                        // built on it.
                        activity.runOnUiThread(() -> showUpgradeDialog(activity, model));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Logger2.error(TAG, "check version failed: " + throwable);
                    }
                });
    }

    /**
     * 按点分的数字逐段比较，例如 1.10.0 比 1.9.3 新；缺少的段按 0 计
     */
    static boolean isNewer(String latest, String current) {
        if (TextUtils.isEmpty(latest)) {
            return false;
        }
        String[] l = latest.split("\\.");
        // A null current splits into one empty part, which parse turns into 0. So any latest with
        // a non-zero part counts as newer.
        String[] c = (current == null ? "" : current).split("\\.");
        // Example: 1.10.0 vs 1.9.3 ties at 1, then 10 > 9 gives true. 2.0 vs 2.0.0 pads the
        // missing part with 0 and ends equal, so the result is false.
        for (int i = 0; i < Math.max(l.length, c.length); i++) {
            int a = i < l.length ? parse(l[i]) : 0;
            int b = i < c.length ? parse(c[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            // Non-digits are stripped first, so "3-beta" reads as 3. A part with no digits, or one
            // too long for an int, reads as 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showUpgradeDialog(Activity activity, UpgradeModel model) {
        // The reply may arrive after the activity has closed, and a dialog needs a live window.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Only 1 marks a forced update; any other value leaves the dialog closable.
        boolean forced = model.getIsForcedUpdate() == 1;
        UpgradeDialog dialog = new UpgradeDialog(activity);
        dialog.setVersion(model.getLastVersion())
                .setMessage(model.getVersionDetails())
                .setHideClose(forced)
                .setSureListener(v -> {
                    if (!TextUtils.isEmpty(model.getDownloadUrl())) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getDownloadUrl())));
                    }
                    // A forced dialog stays open after the link opens, so the user cannot dismiss
                    // it and go on.
                    if (!forced) {
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(!forced);
        dialog.show();
    }
}
