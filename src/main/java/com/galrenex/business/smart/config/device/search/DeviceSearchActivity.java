/*
 * Runs the Bluetooth device search screen: it lists the devices found, shows dialogs for
 * Bluetooth, location and permissions, and starts Wi-Fi pairing for one device or for all of them.
 * initView parses the device list passed in the Intent, builds the adapter and wires the click
 * listeners; initData copies that list into the view model, builds the dialogs and registers the
 * Bluetooth state receiver; observeData then routes each view model LiveData to a handler here.
 * The integer pageState is the main control signal: handlers and click listeners post values to
 * it, and onScanStateChanged turns each value into starting or cancelling the search and showing
 * or hiding the spinner. Leaving the screen, by back press, quit dialog or pairing result, can
 * hand the successfully paired devices to the view model for binding.
 */
package com.galrenex.business.smart.config.device.search;

import com.galrenex.sdk.smart.config.utils.SmartConfigDeviceUtils;

import pairing.PairDeviceItem;

import com.galrenex.basic.common.utils.StatusBarUtils;

import permissionstate.AppSettingsOpener;

import permissionstate.BleWifiChannelHelper;

import org.greenrobot.eventbus.EventBus;

import app.smartconfig.DeviceHelper;
import app.smartconfig.WifiConnectFlow;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import ble.BleStateListener;
import listener.OnSingleClickListener;
import dialog.CommonDialog;
import app.log.Logger2;
import app.config.dialog.BluetoothPermissionDialog;
import app.config.dialog.LocationPermissionDialog;
import pairing.BleDeviceInfo;
import ErrorToaster.ActivityHelper;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import app.toast.ToastUtils2;
import com.galrenex.business.smart.config.R;
import com.galrenex.business.smart.config.api.AddDeviceEvent;
import com.galrenex.business.smart.config.broadcast.BluetoothReceiver;
import com.galrenex.business.smart.config.customView.dialog.NoDeviceTipPopup;
import com.galrenex.business.smart.config.databinding.QuecSmartConfigActivityDeviceSearchBinding;
import com.galrenex.business.smart.config.device.adapter.DeviceAdapter;
import com.galrenex.business.smart.config.device.edit.EditDeviceActivity;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备配网搜索界面。
 * <p>
 * 负责蓝牙搜索、扫描结果展示、配网引导与状态同步；
 * 页面展示与交互完全由 {@link DeviceSearchViewModel} 驱动。
 */
public class DeviceSearchActivity extends QuecBaseVMActivity<QuecSmartConfigActivityDeviceSearchBinding, DeviceSearchViewModel> {
    /**
     * Parsed in initView from the launching Intent's JSON extra; it stays null when the extra or
     * its string is absent, and initData then skips seeding.
     */
    private List<BleDeviceInfo> initialDevices;  // 从上一个页面传递的设备列表
    private DeviceAdapter deviceAdapter;    // 设备列表适配器
    private Animation rotateAnimation;
    private NoDeviceTipPopup noDeviceTipPopup;
    /**
     * Shared by both the quit dialog and the search timeout dialog; each show replaces it, so
     * cancel calls act on whichever dialog was created last.
     */
    private CommonDialog confirmDialog;
    /**
     * Created and registered in initData; onDestroy unregisters it only when it is non-null.
     */
    private BluetoothReceiver bluetoothReceiver = null;
    private BluetoothPermissionDialog bluetoothDialog;
    private LocationPermissionDialog locationDialog;
    private WifiConnectFlow pairingDialog;
    /**
     * Read by the pairing dialog's confirm callback when the user confirms, not when the dialog is
     * built, so a reused dialog picks up the latest target.
     */
    private int pairingMode;

    /**
     * 页面初始化
     */
    @Override
    public void initData() {
        // 初始化传入的设备列表
        if (initialDevices != null && !initialDevices.isEmpty()) {
            // Each parsed BleDeviceInfo is wrapped in a PairDeviceItem, so the view model list
            // starts with the devices passed in before any new scan results.
            List<PairDeviceItem> list = new ArrayList<>();
            for (BleDeviceInfo item : initialDevices) {
                list.add(new PairDeviceItem(item));
            }
            // postValue delivers on the main thread later, so the observer registered in
            // observeData receives this list even though it is posted before observation.
            viewModel.searchedDevices.postValue(list);
        }
        viewModel.updateAutoSearchFlag();
        viewModel.loadFamilyAndRoomIds();
        // 初始化弹窗
        noDeviceTipPopup = new NoDeviceTipPopup(context, 0);
        // The dialogs must exist before the observers run, since the show and hide handlers call
        // isShowing on them without null checks.
        initLocationDialog();
        initBluetoothDialog();
        registerBleReceiver();
    }

    /**
     * 监听数据变化
     */
    @Override
    public void observeData() {
        // Every handler below returns early on a null value; the handler bound to showLocationTip
        // toggles the Bluetooth dialog, and the one bound to showBluetoothTip toggles the location
        // dialog.
        viewModel.searchedDevices.observe(this, this::onDeviceListChanged);
        viewModel.pageState.observe(this, this::onScanStateChanged);
        viewModel.searchTimeout.observe(this, this::onSearchFinished);
        viewModel.noDeviceFound.observe(this, this::onNoDeviceTipChanged);
        viewModel.showLocationTip.observe(this, this::onBleEnabledChanged);
        viewModel.showBluetoothTip.observe(this, this::onLocationDialogChanged);
        viewModel.pairingInProgressTip.observe(this, this::onQuitDialogRequested);
        viewModel.pairingSuccess.observe(this, this::onPairingSuccess);
    }

    /**
     * Both true and false return to the home screen with CLEAR_TOP; only true also broadcasts
     * AddDeviceEvent so other screens can refresh their device lists.
     */
    private void onPairingSuccess(Boolean success) {
        if (success == null) {
            return;
        }
        if (success) {
            EventBus.getDefault().post(new AddDeviceEvent());
        }
        Intent intent = new Intent(this, ActivityHelper.getInstance().getHomeClass(this));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 初始化蓝牙权限引导弹窗
     */
    @SuppressLint("MissingPermission")
    private void initBluetoothDialog() {
        bluetoothDialog = new BluetoothPermissionDialog(context);
        bluetoothDialog.setOnQuitClickListener(this::onBluetoothQuit);
        bluetoothDialog.setOnGoSystemBlueToothClickListener(this::goToSystemBluetooth);
        bluetoothDialog.setOnGoAppBlueToothClickListener(this::goToAppBluetoothSettings);
    }

    /**
     * 注册蓝牙状态广播，系统蓝牙开关后触发重新扫描。
     */
    private void registerBleReceiver() {
        bluetoothReceiver = new BluetoothReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Both branches re-run refreshAndUpdateState with true; state 1 also stops every device
        // first, and state 0 also closes the Bluetooth dialog. Any other state is ignored.
        bluetoothReceiver.setOnBleChangeStateListener(new BleStateListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 1) {
                    viewModel.stopAllDevices();
                    viewModel.refreshAndUpdateState(context, true);
                } else if (state == 0) {
                    setBluetoothDialogShown(false);
                    viewModel.refreshAndUpdateState(context, true);
                }
            }
        });
        registerReceiver(bluetoothReceiver, filter);
    }

    /**
     * 处理蓝牙引导弹窗是否需要显示。
     */
    private void setBluetoothDialogShown(boolean show) {
        // The isShowing checks make repeated posts of the same value harmless: no second show and
        // no cancel on a dialog that is already closed.
        if (show) {
            if (!bluetoothDialog.isShowing()) {
                bluetoothDialog.show();
            }
        } else {
            if (bluetoothDialog.isShowing()) {
                bluetoothDialog.cancel();
            }
        }
    }

    private void initLocationDialog() {
        locationDialog = new LocationPermissionDialog(context);
        locationDialog.setOnQuitClickListener(this::onLocationQuit);
        locationDialog.setOnGoSystemLocationClickListener(this::goToSystemLocation);
        locationDialog.setOnGoAppLocationClickListener(this::goToAppLocationSettings);
    }

    /**
     * 处理位置服务弹窗是否需要显示。
     */
    private void setLocationDialogShown(boolean show) {
        if (show) {
            if (!locationDialog.isShowing()) {
                locationDialog.show();
            }
        } else {
            if (locationDialog.isShowing()) {
                locationDialog.cancel();
            }
        }
    }

    private void onLocationDialogChanged(Boolean shouldShow) {
        if (shouldShow == null) {
            return;
        }
        setLocationDialogShown(shouldShow);
        // The permission status is pushed only while showing, so the dialog reflects the view
        // model's current Wi-Fi and location flags.
        if (shouldShow && locationDialog != null) {
            locationDialog.updatePermissionStatus(viewModel.wifiEnabled, viewModel.locationEnabled);
        }
    }

    private void onBleEnabledChanged(Boolean shouldShow) {
        if (shouldShow == null) {
            return;
        }
        setBluetoothDialogShown(shouldShow);
        // Showing the dialog posts 0 when auto search is on, which onScanStateChanged ignores, or
        // 3, which stops the search; hiding it posts 1, which starts a search with the spinner.
        if (shouldShow) {
            if (bluetoothDialog != null) {
                bluetoothDialog.updatePermissionStatus(viewModel.isBluetoothPermissionEnabled, viewModel.isBluetoothEnabled);
            }
            if (viewModel.autoSearchEnabled) {
                viewModel.pageState.postValue(0);
            } else {
                viewModel.pageState.postValue(3);
            }
        } else {
            viewModel.pageState.postValue(1);
        }
    }

    private void onNoDeviceTipChanged(Boolean shouldShow) {
        if (shouldShow == null) {
            return;
        }
        if (shouldShow) {
            // On hide both dismiss calls are made so that the popup and any dialog it raised are
            // closed.
            noDeviceTipPopup.showPopupWindow();
        } else {
            noDeviceTipPopup.dismiss();
            noDeviceTipPopup.dismissDialog();
        }
    }

    private void onSearchFinished(Boolean result) {
        if (result == null) {
            return;
        }
        // Only a true result acts. With no devices the timeout dialog appears; otherwise the
        // rescan row is shown. Either way pageState 3 stops the spinner and the no-device tip is
        // cleared.
        if (result) {
            if (deviceAdapter.getData() == null || deviceAdapter.getData().size() == 0) {
                showSearchTimeoutDialog();
            } else {
                binding.llRescan.setVisibility(View.VISIBLE);
            }
            viewModel.pageState.postValue(3);
            viewModel.noDeviceFound.postValue(false);
        }
    }

    private void onQuitDialogRequested(Boolean shouldShow) {
        if (shouldShow == null) {
            return;
        }
        // A false value does nothing; the quit dialog is closed only through its own buttons.
        if (shouldShow) {
            showQuitDialog();
        }
    }

    private void showQuitDialog() {
        confirmDialog = new CommonDialog(context, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        confirmDialog.setMessageText(getString(R.string.quec_smart_config_quit_tip));
        confirmDialog.setYesButton(getString(R.string.quec_exit), this::addDevicesAndExit);
        confirmDialog.setNoButton(getString(R.string.quec_cancel), this::dismissQuitDialog);
        confirmDialog.show();
    }

    private void dismissQuitDialog() {
        confirmDialog.cancel();
    }

    private void showSearchTimeoutDialog() {
        confirmDialog = new CommonDialog(context, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        confirmDialog.setTitleText(getString(R.string.quec_search_timeout));
        confirmDialog.setMessageText(getString(R.string.quec_search_timeout_tip));
        confirmDialog.setYesButton(getString(R.string.quec_try_again), this::onRetrySearch);
        confirmDialog.setNoButton(getString(R.string.quec_cancel), this::onTimeoutQuit);
        confirmDialog.show();
    }

    /**
     * Posting 2 restarts the search with the spinner, through the same path as the rescan button.
     */
    private void onRetrySearch() {
        confirmDialog.cancel();
        viewModel.pageState.postValue(2);
    }

    private void onLocationPermissionResult(QuecResult result) {
        // The cast unboxes the result data, so it must be a non-null Boolean. On denial the app
        // settings screen is opened so the user can grant the permission by hand.
        boolean granted = (boolean) result.getData();
        if (granted) {
            refreshScanning();
        } else {
            AppSettingsOpener.open(this);
        }
        locationDialog.cancel();
    }

    private void onBluetoothPermissionResult(QuecResult result) {
        boolean granted = (boolean) result.getData();
        if (granted) {
            // 权限恢复后重新搜索，刷新页面和设备状态
            refreshScanning();
        } else {
            AppSettingsOpener.open(this);
        }
        bluetoothDialog.cancel();
    }

    private void goToSystemBluetooth() {
        // The environment state is refreshed first, so isBluetoothEnabled is current when it is
        // read on the next line.
        viewModel.refreshEnvironmentState(context);
        if (!viewModel.isBluetoothEnabled) {
            ToastUtils2.showToast(context, getString(R.string.quec_please_open_app_ble_first));
        } else {
            viewModel.resetPageState();
            bluetoothDialog.cancel();
            // The Intent asks the system to turn Bluetooth on; the receiver registered in initData
            // then sees the state change and re-runs the scan.
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            viewModel.refreshNetworkState(context);
            // Cleared after leaving for the system screen; onPause also clears it before calling
            // showPermissionRequest.
            viewModel.needPermissionCheck = false;
        }
    }

    private void goToAppBluetoothSettings() {
        // The permission result arrives later through the callback, while the network state is
        // refreshed at once.
        BleWifiChannelHelper.requestBlePermissions(this, result -> onBluetoothPermissionResult(result));
        viewModel.refreshNetworkState(context);
        viewModel.needPermissionCheck = false;
    }

    private void goToSystemLocation() {
        locationDialog.cancel();
        viewModel.resetPageState();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
        viewModel.refreshWifiAndGpsState(context);
        viewModel.needPermissionCheck = false;
    }

    private void goToAppLocationSettings() {
        BleWifiChannelHelper.requestLocationPermission(this, result -> onLocationPermissionResult(result));
        viewModel.refreshWifiAndGpsState(context);
        viewModel.needPermissionCheck = false;
    }

    private void onBluetoothQuit() {
        // Finishes only when no device is listed and auto search is off; with devices present or
        // auto search on, the page stays and the dialog simply closes.
        if (deviceAdapter.getData() == null || deviceAdapter.getData().size() == 0) {
            if (!viewModel.autoSearchEnabled) {
                finish();
            }
        }
        viewModel.resetPageState();
        bluetoothDialog.cancel();
    }

    private void onLocationQuit() {
        // With auto search on the page stays and is reset; otherwise the user is taken out of the
        // screen, since nothing else can search.
        if (viewModel.autoSearchEnabled) {
            viewModel.resetPageState();
            locationDialog.cancel();
        } else {
            locationDialog.cancel();
            finish();
        }
    }

    private void onTimeoutQuit() {
        confirmDialog.cancel();
        finish();
    }

    private void onScanStateChanged(Integer state) {
        // Values 1 and 2 both show and spin the search icon and start a search, 3 hides it and
        // cancels, 4 starts a search without touching the icon, and other values such as 0 do
        // nothing.
        Log.e("scanType", "" + state);
        if (state == null) {
            return;
        }
        switch (state) {
            case 1:
            case 2:
                binding.ivSearch.setVisibility(View.VISIBLE);
                binding.ivSearch.startAnimation(rotateAnimation);
                viewModel.startSearch(context);
                break;
            case 3: {
                binding.ivSearch.setVisibility(View.GONE);
                binding.ivSearch.clearAnimation();
                viewModel.cancelSearch();
                break;
            }
            case 4:
                viewModel.startSearch(context);
                break;
            default:
                break;
        }
    }

    private void onDeviceListChanged(List<PairDeviceItem> items) {
        // An empty list is ignored, so clearing the list through the view model alone never
        // empties the adapter; the rescan listener clears the adapter directly.
        if (items == null || items.isEmpty()) {
            return;
        }
        deviceAdapter.setNewData(items);
        // The view model posts the same list again as it grows, and setNewData ignores a list it already holds.
        deviceAdapter.notifyDataSetChanged();
        if (!deviceAdapter.getData().isEmpty()) {
            viewModel.noDeviceFound.postValue(false);
            // When no item is paired yet, the tip shows only the count; otherwise it shows the
            // total and the success count, e.g. 3 items with 2 successful gives the success text
            // with 3 and 2.
            if (DeviceHelper.allUnpaired((deviceAdapter.getData()))) {
                binding.tvSearchTip.setText(getString(R.string.quec_scanned_device, deviceAdapter.getData().size()));
            } else {
                List<PairDeviceItem> successList = DeviceHelper.filterSuccessful(deviceAdapter.getData());
                int successCount = successList.size();
                if (successCount > 0) {
                    binding.tvSearchTip.setText(getString(R.string.quec_smart_config_add_device_success, deviceAdapter.getData().size(), successCount));
                    for (PairDeviceItem item : successList) {
                        // saveSsidConfig runs once for every successful item that is not yet
                        // ready, so two such items call it twice.
                        if (!SmartConfigDeviceUtils.INSTANCE.isDeviceReady(item.getPairDeviceBean())) {
                            viewModel.saveSsidConfig();
                        }
                    }
                } else {
                    binding.tvSearchTip.setText(getString(R.string.quec_smart_config_add_device_success, deviceAdapter.getData().size(), successCount));
                }
                // The complete button shows only when at least one pairing succeeded and hasPaired
                // finds none; with 0 successes it stays hidden.
                if (DeviceHelper.hasPaired(deviceAdapter.getData()) || successCount <= 0) {
                    binding.btnComplete.setVisibility(View.GONE);
                } else {
                    binding.btnComplete.setVisibility(View.VISIBLE);
                }
            }
            // The add-all button appears once two or more devices are listed; nothing here hides
            // it again, only the rescan listener does.
            if (deviceAdapter.getData().size() >= 2) {
                binding.tvAdd.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupViews() {
        binding.btnComplete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, EditDeviceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("search_zoom_id", viewModel.roomId);
                bundle.putString("familyId", viewModel.familyId);
                // Only the successfully paired items are passed on. The cast requires the list
                // returned by toDeviceBeans to be Serializable; this screen finishes once the edit
                // screen starts.
                bundle.putSerializable("data", (Serializable) DeviceHelper.toDeviceBeans(DeviceHelper.filterSuccessful(deviceAdapter.getData())));
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.titleBar.setLeftIcon(R.mipmap.quec_back_arrow_dark);
        } else {
            binding.titleBar.setLeftIcon(R.mipmap.quec_back_arrow);
        }
        binding.titleBar.setLeftClickListener(v -> onBackClick(v)).build();
        binding.llRescan.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The rescan button hides itself and the add-all button, clears both the view
                // model list and the adapter, then posts 2 to start a new search with the spinner.
                binding.llRescan.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.GONE);
                binding.tvSearchTip.setText(R.string.quec_device_searching);
                viewModel.searchedDevices.postValue(new ArrayList<>());
                deviceAdapter.setNewData(new ArrayList<>());
                viewModel.pageState.postValue(2);
            }
        });
        deviceAdapter.setOnAddItemClickListener(new DeviceAdapter.AddItemClickListener() {
            @Override
            public void onStatusClick(PairDeviceItem data, int position) {
                Logger2.debug("onAddItemClick", "position=" + position);
                // The search is stopped before pairing, and the Bluetooth readiness check returns
                // early, leaving the page stopped, when Bluetooth is not usable.
                viewModel.stopDeviceSearch();
                viewModel.pageState.postValue(3);
                if (!viewModel.isBluetoothReady(DeviceSearchActivity.this)) {
                    return;
                }
                List<PairDeviceItem> list = new ArrayList<>();
                list.add(data);
                // A new unbound device first opens the Wi-Fi dialog for this position to collect
                // credentials; otherwise pairing starts at once with the single item.
                if (viewModel.hasNewUnboundDevice(list)) {
                    startPairing(position);
                } else {
                    viewModel.startPairing(DeviceSearchActivity.this, list);
                }
            }

            @Override
            public void onRetryClick(PairDeviceItem data, int position) {
                // Unlike a status click, a retry neither stops the search nor checks Bluetooth
                // readiness before pairing.
                Log.e("onRetryItemClick", "position=" + position);
                List<PairDeviceItem> list = new ArrayList<>();
                list.add(data);
                if (viewModel.hasNewUnboundDevice(list)) {
                    startPairing(position);
                } else {
                    viewModel.startPairing(DeviceSearchActivity.this, list);
                }
            }
        });
        binding.tvAdd.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewModel.stopDeviceSearch();
                viewModel.pageState.postValue(3);
                viewModel.refreshEnvironmentState(context);
                // Pairing all is refused with a toast when no listed device is unpaired; the
                // search has already stopped by then, so the page stays idle.
                if (!DeviceHelper.hasUnpaired(deviceAdapter.getData())) {
                    ToastUtils2.showToast(context, R.string.quec_no_binding_device);
                    return;
                }
                if (!viewModel.isBluetoothReady(DeviceSearchActivity.this)) {
                    return;
                }
                binding.llRescan.setVisibility(View.GONE);
                if (viewModel.hasNewUnboundDevice(deviceAdapter.getData())) {
                    // -1 tells the Wi-Fi dialog and addDevice to pair every listed device rather
                    // than the one at a position.
                    startPairing(-1);
                } else {
                    viewModel.startPairing(DeviceSearchActivity.this, deviceAdapter.getData());
                }
            }
        });
    }

    /**
     * 启动配网流程，playMode 为 -1 表示配网全部设备，否则为指定设备的位置
     */
    private void startPairing(int playMode) {
        pairingMode = playMode;
        // The dialog is built once and reused, and its callback reads pairingMode at confirm time:
        // open it for position 2, then for -1, and confirming pairs all devices.
        if (pairingDialog == null) {
            pairingDialog = new WifiConnectFlow(this, (ssid, password, selectedMode) -> onPairDialogConfirm(pairingMode, ssid, password));
        }
        pairingDialog.setDialogMode(playMode);
        pairingDialog.show();
    }

    private void onPairDialogConfirm(int playMode, String ssid, String password) {
        addDevice(ssid, password, playMode);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @NonNull
    @Override
    protected Class<DeviceSearchViewModel> getViewModelClass() {
        return DeviceSearchViewModel.class;
    }

    @Override
    public @NonNull QuecSmartConfigActivityDeviceSearchBinding createBinding() {
        return QuecSmartConfigActivityDeviceSearchBinding.inflate(getLayoutInflater());
    }

    private void refreshScanning() {
        viewModel.refreshAndUpdateState(context, false);
    }

    private void addDevice(String ssid, String password, int itemPosition) {
        binding.llRescan.setVisibility(View.GONE);
        viewModel.setSsidInfo(ssid, password);
        // -1 pairs the adapter's whole list; any other value takes the single item at that adapter
        // position, which must still be in range.
        if (itemPosition == -1) {
            viewModel.startPairing(this, deviceAdapter.getData());
        } else {
            PairDeviceItem data = deviceAdapter.getItem(itemPosition);
            List<PairDeviceItem> list = new ArrayList<>();
            list.add(data);
            viewModel.startPairing(this, list);
        }
    }

    @Override
    public void onBackPressed() {
        // Only while checkPairingInProgress is true does back act: successful devices are handed
        // off for binding, or with none the home screen is opened, and the page finishes. When it
        // is false, this override does nothing and super is not called.
        if (viewModel.checkPairingInProgress()) {
            if (!DeviceHelper.filterSuccessful(deviceAdapter.getData()).isEmpty()) {
                viewModel.startBindingDevices(DeviceHelper.filterSuccessful(deviceAdapter.getData()));
            } else {
                Intent intent = new Intent(this, ActivityHelper.getInstance().getHomeClass(this));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }
    }

    private void addDevicesAndExit() {
        // The BLE scan stops before binding starts; binding runs only when at least one device was
        // paired successfully, and the page closes either way.
        viewModel.stopBleScan();
        List<PairDeviceItem> list = DeviceHelper.filterSuccessful(deviceAdapter.getData());
        if (!list.isEmpty()) {
            viewModel.startBindingDevices(list);
        }
        confirmDialog.cancel();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, so no Bluetooth state callback
        // reaches the view model after teardown.
        viewModel.resetSearch();
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.needPermissionCheck = false;
        viewModel.showPermissionRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the page, for example from the system Bluetooth or location settings,
        // re-checks the environment and updates the scan state, passing false where the receiver
        // passes true.
        refreshScanning();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtils.setLightStatusBar(this);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("")) {
            String deviceJson = intent.getStringExtra("");
            if (deviceJson != null) {
                initialDevices = GsonUtil.INSTANCE.fromJsonArray(deviceJson, BleDeviceInfo.class);
            }
        }
        // The linear interpolator keeps the repeating rotation at a steady speed instead of easing
        // at each turn.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.quec_smart_config_rotaterepeat);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        binding.rvDevices.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter must exist before setupViews, which registers its item click listener, and
        // before any list reaches onDeviceListChanged.
        deviceAdapter = new DeviceAdapter();
        ((SimpleItemAnimator) binding.rvDevices.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.rvDevices.setAdapter(deviceAdapter);
        setupViews();
    }
}
