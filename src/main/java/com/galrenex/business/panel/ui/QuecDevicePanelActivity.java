/*
 * Hosts a React Native panel for one device. onCreate gets a DevicePanelViewModel, observes its
 * bundle data to build a ReactInstanceManager and root view, then has the view model process the
 * launching intent. The view model's loading, error-code and OTA LiveData drive a loading popup,
 * an error dialog and an update popup. The loading popup is hidden before either of the others
 * appears, and the error dialog is held back while the update popup is up. Activity lifecycle,
 * back presses, configuration changes, activity results and permission results are forwarded to
 * the React instance. Sticky EventBus events reporting a bind change for the same product and
 * device key close the panel.
 */
package com.galrenex.business.panel.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.shell.MainReactPackage;
import com.galrenex.app.websocket.websocket.SuccessEventContent;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecResult;
import app.toast.ToastUtils2;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.business.device.list.api.RefreshDeviceListEvent;
import com.galrenex.business.device.panel.R;
import com.galrenex.business.panel.bean.QuecBundleInfo;
import com.galrenex.business.panel.loading.DevicePanelPop;
import com.galrenex.business.panel.pop.DeviceUpdatePop;
import com.galrenex.business.panel.viewmodel.DevicePanelViewModel;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;
import com.galrenex.sdk.mvvm.activity.QuecBaseCommonActivity;
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo;

import app.diagnostics.ModuleExceptionHandler;
import app.diagnostics.PerfTimer;
import dialog.CommonDialog;
import app.log.Logger2;
import ota.OtaNavigator;
import rnapi.RnApiService;
import service.ServiceManager;
import upgrade.AppUpdateManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class QuecDevicePanelActivity extends QuecBaseCommonActivity
        implements DefaultHardwareBackBtnHandler, ReactInstanceManager.ReactInstanceEventListener, PermissionAwareActivity {
    ReactRootView reactRootView;
    private ReactInstanceManager reactInstanceManager;
    private DevicePanelViewModel viewModel;

    /**
     * Static, so it is shared by every instance of this activity and filled only while empty.
     * Later panels reuse the same package objects, and packages from a later service lookup are
     * not added.
     */
    private static final List<ReactPackage> reactPackages = new ArrayList<>();
    private RnApiService rnApiService;
    private CommonDialog errorDialog;
    private DeviceUpdatePop updatePop;
    private DevicePanelPop loadingPop;



    /**
     * Posting false to the loading LiveData makes the observer dismiss the loading popup. The call
     * also stops the "start" timer begun in onCreate. postValue is used so this also works off the
     * main thread.
     */
    private void finishLoading() {
        viewModel.loadingLiveData5.postValue(false);
        PerfTimer.stop("start");
    }

    /**
     * onReactContextInitialized reaches this from a worker thread, so the call is posted back to
     * the main thread before finishLoading runs.
     */
    private void finishLoadingOnMain() {
        ThreadUtils.postToMain(this::finishLoading);
    }

    /**
     * Runs when the user answers the update popup. Yes starts the upgrade and closes this panel.
     * No shows the most recently built error dialog again, if there is one and it is not already
     * up. updatePop.dismiss() runs in both cases.
     */
    private void onUpgradeConfirmed(QuecOtaInfo otaInfo, QuecResult<Boolean> result) {
        Boolean confirmed = result.getData();
        if (confirmed) {
            OtaNavigator.INSTANCE.openUpgradeWithPlan(activity, viewModel.deviceKey,
                    viewModel.productKey, otaInfo.getDeviceStatus(), true,
                    otaInfo.getPlanId(), viewModel.device, false);
            // The panel closes as soon as the upgrade screen is opened for this device's plan.
            activity.finish();
        } else {
            if (errorDialog != null && !errorDialog.isShowing()) {
                errorDialog.show();
            }
        }
        updatePop.dismiss();
    }

    /**
     * Builds a fresh dialog on every error code and replaces errorDialog. The button handlers
     * therefore always act on the most recent dialog. Nothing is shown once the activity is
     * finishing.
     */
    private void showErrorDialog(int errorCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String contentText = QuecBaseApp.getInstance().getString(R.string.quec_load_panel_error_retry);
        String yesText = QuecBaseApp.getInstance().getString(R.string.quec_retry);
        String noText = QuecBaseApp.getInstance().getString(R.string.quec_cancel);
        // 5690 offers an update instead of a retry
        if (errorCode == 5690) {
            contentText = QuecBaseApp.getInstance().getString(R.string.quec_panel_error_tips);
            yesText = QuecBaseApp.getInstance().getString(R.string.quec_update_now);
            noText = QuecBaseApp.getInstance().getString(R.string.quec_later);
        }
        (errorDialog = new CommonDialog(activity))
                .setMessageText(contentText)
                .setNoButton(noText, this::cancelAndFinish)
                .setYesButton(yesText, () -> onErrorDialogAction(errorCode));

        // While the update popup is showing, the dialog is built but not shown. Declining the
        // update later shows it through onUpgradeConfirmed.
        if (updatePop != null && updatePop.isShowing()) {
            return;
        }

        // The loading overlay is hidden first so it does not cover the dialog.
        setDevicePanelVisible(false);
        errorDialog.show();
    }

    /**
     * For 5690 this only starts the app update check and leaves the dialog open. Any other code
     * repeats the intent handling that onCreate does, then closes the dialog.
     */
    private void onErrorDialogAction(int errorCode) {
        if (errorCode == 5690) {
            AppUpdateManager.getInstance().checkUpdate(activity);
        } else {
            viewModel.handleIntent(getIntent());
            errorDialog.dismiss();
        }
    }

    private void setDevicePanelVisible(boolean visible) {
        if (visible) {
            // Created on first need and reused. isShowing guards both branches, so repeated
            // values from loadingLiveData5 never call showPopupWindow or dismiss twice in a row.
            if (loadingPop == null) {
                loadingPop = new DevicePanelPop(activity);
            }
            if (!loadingPop.isShowing()) {
                loadingPop.showPopupWindow();
            }
        } else {
            if (loadingPop != null && loadingPop.isShowing()) {
                loadingPop.dismiss();
            } else if (loadingPop != null) {
                // A show still waiting for the window to attach: only onDestroy cancels it.
                loadingPop.onDestroy();
                loadingPop = null;
            }
        }
    }

    private void onOtaInfoChanged(QuecOtaInfo otaInfo) {
        showUpdateDialog(otaInfo);
    }

    /**
     * Error codes open the error dialog, OTA info opens the update popup, and the loading flag
     * shows or hides the loading overlay.
     */
    private void observeViewModel() {
        viewModel.errorCodeLiveData2.observe(this, this::onErrorCode);
        viewModel.otaInfoLiveData.observe(this, this::onOtaInfoChanged);
        viewModel.loadingLiveData5.observe(this, this::setDevicePanelVisible);
    }

    /**
     * Runs for each value of bundleLiveData, and every run replaces reactRootView and
     * reactInstanceManager. The RN API service is looked up and initialised on every call, but its
     * packages are only added while the shared list is empty.
     */
    private void loadReactBundle(QuecBundleInfo bundle) {
        rnApiService = ServiceManager.getInstance().getService(getApplication(), "quec_rn_api_service");
        if (rnApiService != null) {
            rnApiService.init();
        }
        if (reactPackages.size() == 0) {
            reactPackages.add(new MainReactPackage());
            if (rnApiService != null) {
                List<ReactPackage> thirdPackageList = rnApiService.getReactPackages();
                Logger2.info("QuecDevicePanelActivity","thirdPackageList size: " + thirdPackageList.size());
                reactPackages.addAll(thirdPackageList);
            } else {
                Logger2.error("QuecDevicePanelActivity","rnApiService is null");
            }
        }

        reactRootView = new ReactRootView(this);
        try {
            // Debug bundles come over the network from bundle.getPath() with developer support on,
            // and are cached to a file in the app's files directory that is created up front if
            // missing. Release bundles are read from the local file at bundle.getPath(), and JS
            // exceptions go to ModuleExceptionHandler.
            if (bundle.isDebug()) {
                String cacheContentPath = getFilesDir() + File.separator + "ReactNativeDevBundle.js";
                File file = new File(cacheContentPath);
                if (!file.exists()) {
                    file.createNewFile();
                }

                reactInstanceManager = ReactInstanceManager.builder()
                        .setApplication(getApplication())
                        .setCurrentActivity(this)
                        .addPackages(reactPackages)
                        .setUseDeveloperSupport(true)
                        .setJSBundleLoader(JSBundleLoader.createCachedBundleFromNetworkLoader(bundle.getPath(), cacheContentPath))
                        .setJSMainModulePath(bundle.getModulePath())
                        .setInitialLifecycleState(LifecycleState.RESUMED)
                        .build();
            } else {
                // The handler receives the activity only through a weak reference, so it does not
                // keep a finished activity reachable.
                WeakReference<Activity> weakReferenceActivity = new WeakReference<>(activity);
                reactInstanceManager = ReactInstanceManager.builder()
                        .setApplication(getApplication())
                        .setCurrentActivity(this)
                        .addPackages(reactPackages)
                        .setJSBundleFile(bundle.getPath())
                        .setJSMainModulePath(bundle.getModulePath())
                        .setJSExceptionHandler(new ModuleExceptionHandler(weakReferenceActivity, null))
                        .setInitialLifecycleState(LifecycleState.RESUMED)
                        .build();
            }
            // Starts the JS module named by the bundle, passing bundle.getBundle() as its initial
            // properties, then makes the root view the activity's content.
            reactRootView.startReactApplication(reactInstanceManager, bundle.getModuleName(), bundle.getBundle());
            setContentView(reactRootView);
            // Registered after startup so onReactContextInitialized can clear the loading state
            // once the JS context is ready.
            reactInstanceManager.addReactInstanceEventListener(this);
        } catch (Exception e) {
            // A failure here is only logged. No React context then initialises, so finishLoading
            // is not reached through that path.
            Logger2.logError(e.getMessage());
        }
    }

    private void onErrorCode(Integer errorCode) {
        showErrorDialog(errorCode);
    }

    /**
     * The popup is built once, with the first OTA info. Later values reuse it, and its callback
     * keeps the first otaInfo.
     */
    private void showUpdateDialog(QuecOtaInfo otaInfo) {
        if (updatePop == null) {
            updatePop =
                    new DeviceUpdatePop(this, otaInfo, response -> onUpgradeConfirmed(otaInfo, response));
            updatePop.bindLifecycleOwner(this);
        }

        if (!updatePop.isShowing()) {
            setDevicePanelVisible(false);
            updatePop.showPopupWindow();
        }
    }

    /**
     * Closes the latest error dialog, then the whole panel.
     */
    private void cancelAndFinish() {
        errorDialog.dismiss();
        finish();
    }

    /**
     * 重写super不执行super的监听
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        Logger2.info("QuecDevicePanelActivity", "invokeDefaultOnBackPressed");
        // React calls this when JS does not handle back. Calling super.onBackPressed directly
        // skips this class's override, which would route back into React again.
        super.onBackPressed();
    }

    /**
     * define call back
     */
    @Nullable
    private Callback pendingPermissionCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (reactInstanceManager != null) {
            reactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        Logger2.debug("QuecDevicePanelActivity", "onBackPressed");
        // Back goes to React first; the default behaviour only applies when no instance manager
        // exists.
        if (reactInstanceManager != null) {
            Logger2.debug("QuecDevicePanelActivity", "mReactInstanceManager.onBackPressed");
            reactInstanceManager.onBackPressed();
        } else {
            Logger2.debug("QuecDevicePanelActivity", "super.onBackPressed()");
            super.onBackPressed();
        }
    }

    /**
     * 窗口变化
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-announces the change as a broadcast with action "onConfigurationChanged" and the new
        // Configuration as the "newConfig" extra.
        Intent intent = new Intent("onConfigurationChanged");
        intent.putExtra("newConfig", newConfig);
        this.sendBroadcast(intent);

        //全屏
        Window window = this.getWindow();
        // Landscape makes the status and navigation bars translucent and goes fullscreen; portrait
        // clears all three flags again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //竖屏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (reactInstanceManager != null) {
            reactInstanceManager.onConfigurationChanged(this, newConfig);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes null instead of savedInstanceState, so the base class restores nothing and the
        // panel always starts fresh from the intent.
        super.onCreate(null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Paired with PerfTimer.stop in finishLoading, so it times the span up to the React
        // context being ready.
        PerfTimer.start("start");
        viewModel = new ViewModelProvider(this).get(DevicePanelViewModel.class);
        bindViewModel(viewModel, this);
        // The bundle observer is attached before handleIntent runs, so loadReactBundle receives
        // whatever bundle the intent processing produces.
        viewModel.bundleLiveData.observe(this, this::loadReactBundle);
        viewModel.handleIntent(getIntent());
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: detach the host and listener, destroy the RN API service, unmount the
        // root view, then destroy the instance manager. Finally a "close_panel" string is posted
        // on the default EventBus.
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
            reactInstanceManager.removeReactInstanceEventListener(this);
        }
        if (rnApiService != null) {
            rnApiService.destroy();
        }
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }
        EventBus.getDefault().post("close_panel");
    }

    /**
     * Because the subscription is sticky, the last posted data-point event is delivered on
     * registration even if it predates this panel. Any exception, for example from a null key, is
     * only logged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDpsEvent(QuecIotDataPointsModel model) {
        try {
            if (model.action == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionENDUSER_USER_BIND
                    && viewModel.productKey.equals(model.pk)
                    && viewModel.deviceKey.equals(model.dk)) {
                Logger2.error("QuecDevicePanelActivity", "onDpsEvent 设备解绑 关闭面板");
                ToastUtils2.show(QuecBaseApp.getInstance().getString(R.string.quec_device_invalid_tip));
                finish();
            }
        } catch (Exception e) {
            Logger2.error("QuecDevicePanelActivity", "onDpsEvent error:" + e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        // Hops to a worker thread, which then posts back to the main thread to clear the loading
        // state.
        ThreadUtils.execute(this::finishLoadingOnMain);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is not delivered now but wrapped in a callback for onResume. The listener is
        // cleared once it returns true.
        pendingPermissionCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                if (permissionListener != null && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                    permissionListener = null;
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(this, this);
        }
        // Runs after onHostResume, so React is resumed before it receives the permission result.
        if (pendingPermissionCallback != null) {
            pendingPermissionCallback.invoke();
            pendingPermissionCallback = null;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWebSockEvent(SuccessEventContent event) {
        try {
            // cmd_data is a JSON object whose "data" field is itself a JSON string; other kinds of
            // "data" are ignored.
            String dataInfo = event.getCmd_data();
            JSONObject jSONObject = new JSONObject(dataInfo);
            Object data = jSONObject.get("data");
            if (data instanceof String) {
                JSONObject deviceJson = new JSONObject((String) data);
                if (deviceJson.opt("subtype").equals("USER-BIND")) {
                    String productKey = deviceJson.optString("productKey");
                    String deviceKey = deviceJson.optString("deviceKey");
                    // For a USER-BIND message about this exact device, a toast is shown, the
                    // device list is asked to refresh, and the panel closes. Parse errors are only
                    // logged.
                    if (viewModel.productKey.equals(productKey) && viewModel.deviceKey.equals(deviceKey)) {
                        ToastUtils2.show(QuecBaseApp.getInstance().getString(R.string.quec_device_invalid_tip));
                        RefreshDeviceListEvent refreshDeviceListEvent = new RefreshDeviceListEvent();
                        EventBus.getDefault().post(refreshDeviceListEvent);
                        finish();
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.error("QuecDevicePanelActivity", e.getMessage());
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     *PermissionAwareActivity interface method
     *
     * @param permissions String[] ,Required to be passed in
     * @param requestCode int ,Required to be passed in
     * @param listener 权限监听器
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // Stores React's listener before the platform request. onRequestPermissionsResult later
        // replays the result to it.
        permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    /**
     * PermissionAwareActivity interface field
     */
    @Nullable
    private PermissionListener permissionListener;
}
