/*
 * Runs the manual pairing screen. It copies the Wi-Fi name, password, product key and pairing mode
 * from the launching intent into the view model and starts a search through viewModel.onEnter on
 * every resume. Four LiveData streams from the view model drive the UI: a pairing result opens the
 * device edit screen or shows a failure panel, and a finished search with no devices shows the
 * failure panel plus a timeout dialog. The two permission streams show or hide a Bluetooth dialog
 * and a location dialog, and a granted permission restarts the search. A Bluetooth state receiver
 * is registered in initData and removed in onDestroy, which also stops the search.
 */
package com.galrenex.business.smart.config.handConfig.ui;

import com.galrenex.sdk.smart.config.utils.SmartConfigDeviceUtils;

import permissionstate.AppSettingsOpener;

import permissionstate.BleWifiChannelHelper;


import com.galrenex.business.smart.config.R;


import app.smartconfig.DeviceHelper;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecResult;
import app.toast.ToastUtils2;
import com.galrenex.business.smart.config.broadcast.BluetoothReceiver;
import com.galrenex.business.smart.config.databinding.QuecSmartConfigActivityHandBindBinding;
import com.galrenex.business.smart.config.device.bean.SsidBean;
import com.galrenex.business.smart.config.device.edit.EditDeviceActivity;
import com.galrenex.business.smart.config.handConfig.viewModel.HandBindViewModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.io.Serializable;

import dialog.CommonDialog;
import app.log.Logger2;
import app.config.dialog.BluetoothPermissionDialog;
import app.config.dialog.LocationPermissionDialog;
import pairing.PairDeviceItem;
import ble.BleStateListener;
import click.SafeClickListener;
import cache.CacheConfigManager;

/**
 * 手动配网的配网界面
 */
public class HandBindActivity extends QuecBaseVMActivity<QuecSmartConfigActivityHandBindBinding, HandBindViewModel> {

    ///选中的WiFi名称
    private String wifiSsid;

    //选中的WiFi密码
    private String wifiPassword;

    /**
     *  家庭id
     */
    private String familyId;

    /**
     * 房间id
     */
    private String roomId;

    //退出配网的Dialog
    private CommonDialog exitDialog;

    //搜索不到设备时的Dialog对象
    private CommonDialog searchTimeoutDialog;

    //满足蓝牙搜索的条件的使用中引导蓝牙的界面的Dialog
    private BluetoothPermissionDialog bluetoothDialog;

    //满足蓝牙搜索的条件的使用中引导位置信息的Dialog
    private LocationPermissionDialog locationDialog;

    //蓝牙状态变化的广播接收器
    private BluetoothReceiver bluetoothReceiver = null;

    @Override
    @NonNull
    protected Class<HandBindViewModel> getViewModelClass() {
        return HandBindViewModel.class;
    }

    @Override
    @NonNull
    public QuecSmartConfigActivityHandBindBinding createBinding() {
        return QuecSmartConfigActivityHandBindBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        //读取传递过来的数据
        readIntentExtras();
        // Family and room ids come from the shared cache and default to empty strings. They are
        // used only when forwarding to the edit screen.
        familyId = CacheConfigManager.getInstance().getString("familyId", "");
        roomId = CacheConfigManager.getInstance().getString("room_id", "");

        //初始化权限DIalog
        initBluetoothDialog();
        initLocationDialog();
        // Both dialogs must exist before any observer delivers a value, because the visibility
        // helpers call isShowing on them with no null check. The receiver field set here is what
        // onDestroy checks before unregistering.
        registerBluetoothReceiver();

    }

    /**
     * Each of the four handlers returns early on a null value, so only non-null emissions change
     * the screen.
     */
    @Override
    public void observeData() {
        //配网是否成功
        viewModel.deviceLiveData.observe(this, this::onPairResult);
        //设备列表是否发生改变：主要用于搜索不到配网设备的情况
        viewModel.scanFinishedLiveData.observe(this, this::onDeviceListChanged);
        //搜索条件是否成功的监听(主要用与引导位置信息和蓝牙的DIalog的显示)
        viewModel.permissionLiveData.observe(this, this::observeBluetoothState);
        viewModel.gpsLiveData.observe(this, this::onLocationDialogState);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Dark mode is checked once at this point and picks the dark back arrow and dark failure
        // image. A theme change only takes effect if the activity is recreated.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.titleBar.setLeftIcon(R.mipmap.quec_back_arrow_dark);
            binding.ivBindFail.setImageResource(R.mipmap.quec_scene_empty_list_dark);
        } else {
            binding.titleBar.setLeftIcon(R.mipmap.quec_back_arrow);
            binding.ivBindFail.setImageResource(R.mipmap.quec_smart_config_bind_fail_empty);
        }

        // The title bar's back arrow routes through onBackPressed, so it also asks for
        // confirmation instead of closing the screen.
        binding.titleBar.setLeftClickListener(this::onBackClick).apply();
    }

    @Override
    public void onBackPressed() {
        // The exit dialog is built on the first back press and then reused. Back never calls
        // super, so leaving the screen only happens through the confirm button and
        // backToHandConfig.
        if (exitDialog == null) {
            exitDialog = new CommonDialog(context, R.style.quec_basic_ui_MyDialog);
            exitDialog.setTitleText(getString(R.string.quec_exit_tip_title));
            exitDialog.setMessageText(getString(R.string.quec_smart_config_quit_tip));
            // Because the dialog is cached, the confirm text colour reflects dark mode as it was
            // on the first back press.
            int textColor = QuecDarkModeUtil.INSTANCE.isDarkMode(this) ? R.color.M4 : R.color.M2;
            exitDialog.setYesButtonWithColor(getString(R.string.quec_exit), context.getColor(textColor), this::onExitConfirmed);
            exitDialog.setNoButton(getString(R.string.quec_cancel), this::onExitCancelled);

        }
        exitDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //回收资源
        viewModel.stopSearch();
        // Clearing the field after unregistering guards against unregistering the same receiver
        // twice, which Android rejects with an IllegalArgumentException.
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.info("*****************开启手动配网***********111****");
        // The search restarts on every resume. That includes coming back from the Bluetooth enable
        // request, the system location settings, or the app settings page opened after a denial.
        startDeviceSearch();
    }

    /**
     * 读取传递过来的数据
     */
    private void readIntentExtras() {
        // Missing extras leave null strings and a pairing mode of 1. The SSID and password also go
        // into the view model's deviceName and secondaryKey, and are kept here so they can be
        // saved after a successful pairing.
        wifiSsid = getIntent().getStringExtra("WIFI_SSID_KEY");
        wifiPassword = getIntent().getStringExtra("WIFI_PWD_KEY");
        viewModel.productKey = getIntent().getStringExtra("PRODUCT_KEY_KEY");
        viewModel.deviceName = wifiSsid;
        viewModel.secondaryKey = wifiPassword;
        viewModel.pairMode  = getIntent().getIntExtra("NET_WAY_KEY", 1);
    }

    /**
     * The dialog is dismissed before navigating. backToHandConfig uses CLEAR_TOP, so if
     * HandConfigActivity is already in the task, this screen is closed on the way back to it.
     */
    private void onExitConfirmed() {
        exitDialog.dismiss();
        backToHandConfig();
    }


    private void onExitCancelled() {
        exitDialog.dismiss();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Quit only cancels the dialog. The system button goes through an environment check first, and
     * the app button requests Bluetooth permissions through BleWifiChannelHelper.
     */
    @SuppressLint("MissingPermission")
    private void initBluetoothDialog() {
        bluetoothDialog = new BluetoothPermissionDialog(context);
        bluetoothDialog.setOnQuitClickListener(this::onBluetoothDialogQuit);
        bluetoothDialog.setOnGoSystemBlueToothClickListener(this::requestEnableBluetooth);
        bluetoothDialog.setOnGoAppBlueToothClickListener(this::requestAppBluetoothPermission);
    }

    private void initLocationDialog() {
        locationDialog = new LocationPermissionDialog(context);
        locationDialog.setOnQuitClickListener(this::onLocationDialogQuit);
        locationDialog.setOnGoSystemLocationClickListener(this::openSystemLocationSettings);
        locationDialog.setOnGoAppLocationClickListener(this::requestAppLocationPermission);
    }

    /**
     * Only state values 1 and 0 are acted on, and both re-enter the view model with true, unlike
     * startDeviceSearch which passes false. Value 0 also hides the Bluetooth dialog first; any
     * other value is ignored.
     */
    private void registerBluetoothReceiver() {
        bluetoothReceiver = new BluetoothReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothReceiver.setOnBleChangeStateListener(new BleStateListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 1) {
                    viewModel.onEnter(context, true);
                } else if (state == 0) {
                    setBluetoothDialogVisible(false);
                    viewModel.onEnter(context, true);
                }
            }
        });
        registerReceiver(bluetoothReceiver, intentFilter);
    }

    private void startDeviceSearch() {
        viewModel.onEnter(context, false);
    }

    /**
     * True shows the dialog and refreshes it with the view model's cloudReachable and
     * locationEnabled. False hides it through setBluetoothDialogVisible and then dismisses it
     * directly as well, which relies on initBluetoothDialog having run.
     */
    private void observeBluetoothState(Boolean visible) {
        if (visible == null) {
            return;
        }
        setBluetoothDialogVisible(visible);
        if (visible) {
            if (bluetoothDialog != null) {
                bluetoothDialog.updatePermissionStatus(viewModel.cloudReachable, viewModel.locationEnabled);
            }
        }else{
            bluetoothDialog.dismiss();
        }
    }

    private void onBluetoothDialogQuit() {
        bluetoothDialog.cancel();
    }

    /**
     * The environment is re-read before deciding. While locationEnabled is still false, only a
     * toast appears and the dialog stays open. Otherwise the dialog closes and the system
     * Bluetooth enable request starts, and onResume restarts the search when it returns.
     */
    private void requestEnableBluetooth() {
        viewModel.checkEnvironment(context);
        if (!viewModel.locationEnabled) {
            ToastUtils2.showToast(context, getString(R.string.quec_please_open_app_ble_first));
        } else {
            bluetoothDialog.cancel();
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivity(enableBtIntent);
        }
    }

    private void requestAppBluetoothPermission() {
        BleWifiChannelHelper.requestBlePermissions(this, result -> {
            handleBleResult(result);
        });
    }

    /**
     * Checking isShowing first means repeated emissions of the same value neither show the dialog
     * twice nor cancel one that is already closed.
     */
    private void setBluetoothDialogVisible(boolean visible) {
        if (visible) {
            if (!bluetoothDialog.isShowing()) {
                bluetoothDialog.show();
            }
        } else {
            if (bluetoothDialog.isShowing()) {
                bluetoothDialog.cancel();
            }
        }
    }

    /**
     * Expects the permission helper to deliver a non-null Boolean as data, since it is unboxed
     * straight away. Granted restarts the search at once, denied opens the app settings page, and
     * in both cases the dialog is cancelled.
     */
    private void handleBleResult(QuecResult result) {
        boolean granted = (boolean) result.getData();
        if (granted) {
            // 用户同意蓝牙相关的权限
            startDeviceSearch();
        } else {
            // 用户拒绝开启蓝牙权限
            AppSettingsOpener.open(this);
        }
        bluetoothDialog.cancel();
    }

    /**
     * Mirrors observeBluetoothState for the location dialog. It passes bluetoothEnabled and
     * wifiEnabled to the dialog's status, and hides the dialog only through
     * setLocationDialogVisible.
     */
    private void onLocationDialogState(Boolean visible) {
        if (visible == null) {
            return;
        }
        setLocationDialogVisible(visible);
        if (visible && locationDialog != null) {
            locationDialog.updatePermissionStatus(viewModel.bluetoothEnabled, viewModel.wifiEnabled);
        }
    }

    private void onLocationDialogQuit() {
        locationDialog.cancel();
    }

    private void requestAppLocationPermission() {
        BleWifiChannelHelper.requestLocationPermission(this, result -> {
            handleLocationResult(result);
        });
    }

    /**
     * The dialog is cancelled before leaving, and the search restarts from onResume when the user
     * comes back.
     */
    private void openSystemLocationSettings() {
        locationDialog.cancel();
        Intent settingsIntent = new Intent();
        settingsIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(settingsIntent);
    }

    private void setLocationDialogVisible(boolean visible) {
        if (visible) {
            if (!locationDialog.isShowing()) {
                locationDialog.show();
            }
        } else {
            if (locationDialog.isShowing()) {
                locationDialog.cancel();
            }
        }

    }

    /**
     * Same handling as handleBleResult, applied to the location permission and its dialog.
     */
    private void handleLocationResult(QuecResult result) {
        boolean granted = (boolean) result.getData();
        if (granted) {
            // 用户同意终端的位置信息的权限
            startDeviceSearch();
        } else {
            // 用户拒绝开启位置信息权限
            AppSettingsOpener.open(this);
        }
        locationDialog.cancel();
    }


    /**
     * 回到重新配网界面
     */
    private void backToHandConfig() {
        Intent intent = new Intent(this, HandConfigActivity.class);
        //清除HandConfigActivity之上的所有Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 搜索结束后是否发现设备
     */
    private void onDeviceListChanged(Boolean isFinished) {
        // Only a true value with a null or empty pairedDevices list counts as a failed search. A
        // finished search that did find devices changes nothing here, and the outcome is left to
        // onPairResult.
        if (isFinished == null) {
            return;
        }
        if (isFinished) {
            // 搜索结束
            if (viewModel.pairedDevices == null || viewModel.pairedDevices.size() == 0) {
                // 搜索失败提示
                binding.layoutBinding.setVisibility(View.GONE);
                binding.layoutFail.setVisibility(View.VISIBLE);
                binding.tvFailReason.setText(R.string.quec_pairing_near_empty);
                // The button is put in retry mode, and a timeout dialog offering the same retry
                // appears on top of the failure panel.
                setRetryButton(true);
                showSearchTimeoutDialog();
            }
        }
    }

    /**
     * 配网是否成功
     */
    private void onPairResult(PairDeviceItem deviceItem) {
        if (deviceItem == null) {
            return;
        }
        if (deviceItem.isSuccess()) {
            // On success, the Wi-Fi credentials are saved only when isDeviceReady returns false
            // for the paired device. The edit screen opens in both cases.
            if (!SmartConfigDeviceUtils.INSTANCE.isDeviceReady(deviceItem.getPairDeviceBean())) {
                SsidBean ssidBean = new SsidBean();
                ssidBean.setSsid(wifiSsid);
                ssidBean.setPwd(wifiPassword);
                DeviceHelper.saveWifi(ssidBean);
            }
            //配置成功后跳转到编辑设备的界面
            navigateToEditDevice();
        } else {
            // isRetry decides whether the button searches again or goes back to
            // HandConfigActivity. The reason text falls back to empty when the error code or its
            // message is null, and the search is stopped.
            setRetryButton(deviceItem.isRetry());

            binding.layoutBinding.setVisibility(View.GONE);
            binding.layoutFail.setVisibility(View.VISIBLE);
            if (deviceItem.getErrorCode() != null && deviceItem.getErrorCode().getMessage() != null) {
                binding.tvFailReason.setText(deviceItem.getErrorCode().getMessage());
            } else {
                binding.tvFailReason.setText("");
            }
            viewModel.stopSearch();
        }
    }

    /**
     * Every call installs a fresh listener, replacing the old one, so the button always follows
     * the latest mode.
     */
    private void setRetryButton(boolean isRetry) {
        if (isRetry) {
            binding.tvRetry.setText(getString(com.galrenex.ui.config.R.string.quec_retry));
            binding.tvRetry.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    retrySearch();
                }
            });
        } else {
            binding.tvRetry.setText(getString(R.string.quec_pairing_back));
            binding.tvRetry.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    backToHandConfig();
                }
            });
        }
    }

    /**
     * Forwards the cached room id under search_zoom_id, the family id, and only the successful
     * pairedDevices entries converted to device beans. The cast expects toDeviceBeans to return a
     * Serializable list. finish() removes this screen, so back from the edit screen does not
     * return to pairing.
     */
    private void navigateToEditDevice() {
        Intent intent = new Intent();
        intent.setClass(context, EditDeviceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("search_zoom_id", roomId);
        bundle.putString("familyId", familyId);
        bundle.putSerializable("data", (Serializable) DeviceHelper.toDeviceBeans(DeviceHelper.filterSuccessful(viewModel.pairedDevices)));
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Swaps the failure panel back to the searching layout and resets the button to retry mode
     * before searching again. Both paths that reach here, the retry button and the timeout dialog,
     * behave the same.
     */
    private void retrySearch() {
        //搜索不到设备的情况下
        binding.layoutBinding.setVisibility(View.VISIBLE);
        binding.layoutFail.setVisibility(View.GONE);

        setRetryButton(true);
        startDeviceSearch();
    }

    /**
     * A new dialog is built on each timeout and stored in the field, so its button handlers act on
     * the latest instance. Try again cancels it and runs retrySearch; cancel only closes it and
     * leaves the failure panel showing.
     */
    private void showSearchTimeoutDialog() {
        searchTimeoutDialog = new CommonDialog(context, R.style.quec_basic_ui_MyDialog);
        searchTimeoutDialog.setTitleText(getString(R.string.quec_search_timeout));
        searchTimeoutDialog.setMessageText(getString(R.string.quec_search_timeout_tip));
        searchTimeoutDialog.setYesButton(getString(R.string.quec_try_again), this::onSearchTryAgain);
        searchTimeoutDialog.setNoButton(getString(R.string.quec_cancel), this::onCancelSearch);
        searchTimeoutDialog.show();
    }

    private void onSearchTryAgain() {
        searchTimeoutDialog.cancel();
        retrySearch();
    }

    private void onCancelSearch() {
        searchTimeoutDialog.cancel();
    }
}
