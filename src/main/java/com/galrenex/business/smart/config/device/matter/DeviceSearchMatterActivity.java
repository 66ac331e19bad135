/*
 * Runs the Matter device search screen: it starts a scan through its view model, lists the devices
 * found in a RecyclerView, and adds the ones the user taps, asking for Wi-Fi credentials where
 * needed. The view model holds the scan, pairing and permission state in LiveData, and observeData
 * routes each value to a handler that updates views or opens dialogs. Several handlers also post
 * values back (stepState, searchState, noDeviceFound), so one change can set off another. The
 * Bluetooth and location dialogs, the Bluetooth state receiver and the shared tipDialog let the
 * user fix permissions, retry, continue after a failed attestation, or leave.
 */
package com.galrenex.business.smart.config.device.matter;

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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ble.BleStateListener;

import listener.OnSingleClickListener;

import chip.setuppayload.SetupPayload;

import com.galrenex.basic.common.entity.QuecResult;
import app.toast.ToastUtils2;
import com.galrenex.business.smart.config.R;
import com.galrenex.business.smart.config.api.AddDeviceEvent;
import com.galrenex.business.smart.config.broadcast.BluetoothReceiver;
import com.galrenex.business.smart.config.customView.dialog.NoDeviceTipPopup;
import com.galrenex.business.smart.config.databinding.QuecSmartConfigActivityDeviceSearchMatterBinding;
import com.galrenex.business.smart.config.device.adapter.MatterDeviceAdapter;
import com.galrenex.business.smart.config.device.bean.DeviceState;
import com.galrenex.business.smart.config.device.bean.MatterAuthenticationBean;
import com.galrenex.business.smart.config.device.edit.EditMatterDeviceActivity;
import com.galrenex.sdk.matter.client.MatterClient;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;
import com.galrenex.sdk.smart.config.api.bean.DeviceBean;

import java.io.Serializable;
import java.util.List;

import dialog.CommonDialog;

import app.config.dialog.BluetoothPermissionDialog;
import app.config.dialog.LocationPermissionDialog;

import registry.MatterCallback;
import registry.ServiceLocator;

public class DeviceSearchMatterActivity extends QuecBaseVMActivity<QuecSmartConfigActivityDeviceSearchMatterBinding, DeviceSearchMatterViewModel> {

    /**
     * Shared by every one-off prompt (exit, timeout, Bluetooth, attestation failure); each show
     * method replaces it, so the cancel calls in the button handlers always close the most
     * recently shown prompt.
     */
    private CommonDialog tipDialog;
    private MatterDeviceAdapter deviceAdapter;
    private LocationPermissionDialog locationDialog;
    private NoDeviceTipPopup noDeviceTipPopup;
    private WifiConnectFlow wifiInputDialog;
    /**
     * Position of the row whose Wi-Fi dialog is open; the reused dialog's callback reads this
     * field when confirmed rather than a captured value.
     */
    private int wifiInputPosition;
    private Animation rotateAnimation;
    private BluetoothPermissionDialog bluetoothDialog;

    @Override
    @NonNull
    protected Class<DeviceSearchMatterViewModel> getViewModelClass() {
        return DeviceSearchMatterViewModel.class;
    }

    @Override
    public void initData() {

        // Calls onDeviceEvent with null on the MatterCallback found through ServiceLocator before
        // any view or scan work starts.
        ServiceLocator.get(MatterCallback.class).onDeviceEvent(null);
        viewModel.loadFamilyAndRoom();
        Intent intent = getIntent();
        // Hands the launching intent to the view model so it can parse the scanned code; the
        // parsed payload comes back through parsedPayload and handleSetupPayload.
        viewModel.handleScanResult(intent,context);
        StatusBarUtils.setLightStatusBar(this);
        // The animation must exist before onScanTypeChanged can start it, and setupRecyclerView
        // must run before setListeners because setListeners registers on deviceAdapter.
        initAnimation();
        setupRecyclerView();
        initDialogs();
        setListeners();

    }

    private BluetoothReceiver bluetoothReceiver = null;

    @Override
    public void observeData() {
        // Every observer is bound to this activity's lifecycle, so LiveData delivers values only
        // while the screen is active, and the handlers guard against null values.
        viewModel.devices.observe(this, this::onDevicesFound);
        viewModel.deviceIndex.observe(this, this::onItemChanged);
        viewModel.stepState.observe(this, this::onScanTypeChanged);
        viewModel.searchTimeout.observe(this, this::onScanningChanged);
        viewModel.noDeviceFound.observe(this,this::onNoDeviceTipChanged);
        viewModel.bluetoothTip.observe(this,this::onBluetoothStateChanged);
        viewModel.locationTip.observe(this,this::onLocationStateChanged);
        viewModel.deviceStates.observe(this,this::onDeviceStateUpdated);
        viewModel.connectBlocked.observe(this,this::onShowExitDialog);
        viewModel.selectedIndex.observe(this,this::onAddSuccessCount);
        viewModel.searchState.observe(this,this::updateItemAnimator);
        viewModel.parsedPayload.observe(this, this::handleSetupPayload);
        viewModel.authResult.observe(this,this::onAuthenticationResult);
        viewModel.sameFabricFound.observe(this,this::onUserDomainIllegal);
    }

    @NonNull
    @Override
    public QuecSmartConfigActivityDeviceSearchMatterBinding createBinding() {
        return QuecSmartConfigActivityDeviceSearchMatterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // When canExit is false nothing happens and super is never called, so back is swallowed
        // while the view model blocks leaving.
        if (viewModel.canExit()) {
            // Posts AddDeviceEvent on the default EventBus only when at least one device counts as
            // added, so leaving without additions sends nothing.
            if (viewModel.selectedIndex.getValue() > 0) {
                EventBus.getDefault().post(new AddDeviceEvent());
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        viewModel.resetPairingState();
        // The receiver is registered in initDialogs; the null check covers a screen destroyed
        // before that ran.
        if (bluetoothReceiver != null) unregisterReceiver(bluetoothReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A search in state 1 is moved to state 3 when the screen leaves the foreground; postValue
        // applies it later on the main thread, not at once.
        if (viewModel.searchState.getValue() == 1){
            viewModel.searchState.postValue(3);
        }
        viewModel.onPermissionsGranted();
    }

    private void continueCommissioning(MatterAuthenticationBean matterAuthenticationBean){
        // Resumes commissioning of the device at the bean's pointer, passing 0 as the attestation
        // result in place of the bean's own value.
        MatterClient.getInstance().getDeviceController().continueCommissioningAfterDeviceAttestation(matterAuthenticationBean.getDevicePointer(), 0);
        tipDialog.cancel();
    }

    private void continueWithAttestationResult(MatterAuthenticationBean matterAuthenticationBean){
        // Resumes commissioning but passes the bean's own attestation result, so this is the path
        // taken by the dialog's cancel button.
        MatterClient.getInstance().getDeviceController().continueCommissioningAfterDeviceAttestation(matterAuthenticationBean.getDevicePointer(), matterAuthenticationBean.getAttestationResult());
        tipDialog.cancel();
    }

    private void requestBluetoothPermission() {
        // The callback result carries a boolean in its data, handled by
        // onBluetoothPermissionResult.
        BleWifiChannelHelper.requestBlePermissions(this, result -> {
            onBluetoothPermissionResult(result);
        });
    }

    private void requestAppLocationPermission() {
        BleWifiChannelHelper.requestLocationPermission(this, result -> {
            onLocationPermissionResult(result);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "111111111111111111");
        // Each return to the foreground, including after the system Bluetooth, location or
        // settings screens, asks the view model to refresh status again.
        startScan();
    }

    /**
     * The type value from the dialog is not passed on; only the credentials and the row position
     * are used.
     */
    private void onWifiInputConfirm(int position, String ssid, String password, int type) {
        addDeviceWithWifi(ssid, password, position);
    }

    private void onShowExitDialog(Boolean show) {
        if (show == null) return;
        if (show){
            showExitConfirmDialog();
        }
    }

    private void addDeviceWithWifi(String ssid, String password, int position) {
        // Wi-Fi credentials are stored on the view model first, so the add started next for this
        // row can use them.
        viewModel.setWifiInfo(ssid, password);
        DeviceBean test = deviceAdapter.getItem(position);
        viewModel.addDeviceState(position,test);
    }

    private void setupRecyclerView() {
        binding.rvDevices.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        deviceAdapter = new MatterDeviceAdapter();
        // Stable IDs let RecyclerView keep row identity when notifyItemChanged is called for
        // single positions.
        deviceAdapter.setHasStableIds(true);
        binding.rvDevices.setAdapter(deviceAdapter);
    }

    private void initAnimation() {
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.quec_smart_config_rotaterepeat);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
    }

    private void setListeners() {

        // 完成按钮
        binding.btnComplete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, EditMatterDeviceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("search_zoom_id", viewModel.roomId);
                bundle.putString("familyId", viewModel.familyId);
                bundle.putSerializable("data", (Serializable) DeviceHelper.filterBound(deviceAdapter.getData()));
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });

        binding.titleBar.setOnBackClickListener(this::onBackClick).build();

        // Decides for a tapped row whether the device can be added at once or needs Wi-Fi
        // credentials first.
        deviceAdapter.setOnAddItemClickListener(new MatterDeviceAdapter.OnAddItemClickListener() {
            @Override
            public void onAddClick(DeviceBean deviceBean, int position) {
                Log.e("onAddItemClick", "position=" + position);
                int searchMode = viewModel.searchMode;
                // In searchMode 1 the add always starts directly, with no Wi-Fi or permission
                // checks.
                if (searchMode == 1) {
                    viewModel.addDeviceState(position, deviceBean);
                    return;
                }
                // The Wi-Fi dialog is skipped once any device counts as added or searchState is 1;
                // otherwise the user must enter credentials. Example: first tap with count 0 and
                // searchState 2 opens the dialog; a later tap with count 1 adds at once.
                if (viewModel.selectedIndex.getValue() > 0 || viewModel.searchState.getValue() == 1) {
                    viewModel.addDeviceState(position, deviceBean);
                } else {
                    showWifiInputDialog(position);
                }
            }

            @Override
            public void onRetryClick(DeviceBean deviceBean, int position) {
                int searchMode = viewModel.searchMode;
                if (searchMode == 1) {
                    viewModel.addDeviceState(position, deviceBean);
                    return;
                }
                // Permissions are read again before a retry, so wifiConnected reflects the current
                // state rather than the state at the first attempt.
                viewModel.refreshPermissions(context);
                // When wifiConnected is false the retry stops and the Bluetooth prompt is shown
                // instead.
                if (!viewModel.wifiConnected) {
                    showBluetoothPermissionDialog();
                    return;
                }
                Log.e("onRetryItemClick", "position=" + position);
                if (viewModel.selectedIndex.getValue() > 0 || viewModel.searchState.getValue() == 1) {
                    viewModel.addDeviceState(position, deviceBean);
                } else {
                    showWifiInputDialog(position);
                }
            }
        });
    }

    /**
     * Value 1 turns off change animations and selection mode so rows updated often during pairing
     * do not flicker; any other non-null value turns selection mode back on.
     */
    private void updateItemAnimator(Integer i) {
        if (i==null) return;
        if (i==1){
            ((DefaultItemAnimator) binding.rvDevices.getItemAnimator()).setSupportsChangeAnimations(false);
            binding.rvDevices.getItemAnimator().setChangeDuration(0);
            deviceAdapter.setSelectMode(false);
        }else {
            deviceAdapter.setSelectMode(true);
        }
    }

    /**
     * Count above 0 shows the complete button, fills the tip with the list size and the count, and
     * asks the view model to check the Wi-Fi info. Example: 5 rows and count 2 format the string
     * with 5 and 2. A count of 0 hides the button but still updates the tip; a negative count only
     * hides the button.
     */
    private void onAddSuccessCount(Integer count) {
        if (count==null) return;
        if (count > 0) {
            binding.btnComplete.setVisibility(View.VISIBLE);
            binding.tvSearchTip.setText(getString(R.string.quec_smart_config_add_device_success, deviceAdapter.getData().size(), count));
            viewModel.checkWifiInfo();
        } else if (count == 0) {
            binding.btnComplete.setVisibility(View.GONE);
            binding.tvSearchTip.setText(getString(R.string.quec_smart_config_add_device_success, deviceAdapter.getData().size(), count));
        } else {
            binding.btnComplete.setVisibility(View.GONE);
        }
    }

    private void onDeviceStateUpdated(List<DeviceState> deviceStates) {
        // An empty or null list is ignored, so neither the adapter nor the view model callbacks
        // run.
        if (deviceStates == null || deviceStates.size()==0) return;
        // Guards the index: the entry at failedCount is read only when failedCount is below the
        // list size. Example: with failedCount 1 and two states, the second entry is checked, and
        // a bind state of 101 becomes 102 before the loop.
        if (viewModel.failedCount < deviceStates.size()) {
            if (deviceStates.get(viewModel.failedCount).getDeviceBean().getDeviceBindState() == 101) {
                deviceStates.get(viewModel.failedCount).getDeviceBean().setDeviceBindState(102);
            }
        }
        for (DeviceState ds : deviceStates) {
            boolean end = ds.isEnd();
            int pos = ds.getPosition();
            DeviceBean item = ds.getDeviceBean();
            // An ended entry only refreshes its row; its bean is not written back and
            // onDeviceStateChanged is not called for it.
            if (end) {
                deviceAdapter.notifyItemChanged(pos);
            }else {
                // Unended entries without a bean are skipped entirely, so they never reach the
                // view model or the adapter.
                if (ds.getDeviceBean() == null) continue;
                viewModel.onDeviceStateChanged(ds, deviceStates,context);
                // 先更新数据源
                deviceAdapter.getData().set(pos, item);
                // 再刷新单个 item
                deviceAdapter.notifyItemChanged(pos);
            }
        }
        // After all rows are refreshed, the added count is recomputed from the adapter's data,
        // which then feeds onAddSuccessCount through selectedIndex.
        viewModel.updateSelectedIndex(deviceAdapter.getData());
        viewModel.onDeviceStatesUpdated(deviceStates);
    }

    private void initLocationDialog() {
        locationDialog = new LocationPermissionDialog(context);
        // Quitting here always closes the screen, since the search cannot go on without location.
        locationDialog.setOnQuitClickListener(this::onLocationQuit);
        locationDialog.setOnGoSystemLocationClickListener(this::onGoSystemLocationSettings);
        locationDialog.setOnGoAppLocationClickListener(this::requestAppLocationPermission);
    }

    @SuppressLint("MissingPermission")
    private void initBluetoothDialog() {
        bluetoothDialog = new BluetoothPermissionDialog(context);
        bluetoothDialog.setOnQuitClickListener(this::onBluetoothQuit);
        bluetoothDialog.setOnGoSystemBlueToothClickListener(this::onBluetoothDialogEnable);
        bluetoothDialog.setOnGoAppBlueToothClickListener(this::requestBluetoothPermission);
    }

    /**
     * Listens for system Bluetooth on and off changes for as long as the activity lives; onDestroy
     * unregisters it.
     */
    private void registerBluetoothReceiver() {
        bluetoothReceiver = new BluetoothReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothReceiver.setOnBleChangeStateListener(new BleStateListener() {
            @Override
            public void onStateChanged(int bluetoothState) {
                // 1 = 蓝牙已打开, 0 = 蓝牙已关闭
                if (bluetoothState == 1) {
                    viewModel.refreshStatus(context);
                } else if (bluetoothState == 0) {
                    // When Bluetooth turns off, the Bluetooth dialog is hidden before the status
                    // is refreshed.
                    showBluetoothDialog(false);
                    viewModel.refreshStatus(context);
                }
            }
        });
        registerReceiver(bluetoothReceiver, intentFilter);
    }

    private void initDialogs() {
        noDeviceTipPopup = new NoDeviceTipPopup(context,1);
        initLocationDialog();
        initBluetoothDialog();
        // Registration happens once, from initData, so onDestroy unregisters exactly one receiver.
        registerBluetoothReceiver();
    }

    private void onLocationStateChanged(Boolean show) {
        if (show== null) return;
        showLocationDialog(show);
        if (show){
            // Once shown, the dialog's rows are refreshed with whether system location is on and
            // whether the app holds the location permission.
            if (locationDialog != null) {
                locationDialog.updatePermissionStatus(viewModel.locationEnabled, BleWifiChannelHelper.hasLocationPermission(this));
            }
        }
    }

    private void onBluetoothStateChanged(Boolean show) {
        if (show== null) return;
        showBluetoothDialog(show);
        // Showing the Bluetooth dialog also stops the search (step 3), and hiding it restarts the
        // search (step 1) through onScanTypeChanged.
        if (show) {
            if (bluetoothDialog != null) {
                // The dialog rows get wifiConnected and nearbyDevicesPermitted from the view model
                // as their two states.
                bluetoothDialog.updatePermissionStatus(viewModel.wifiConnected, viewModel.nearbyDevicesPermitted);
            }
            viewModel.stepState.postValue(3);
        }else {
            viewModel.stepState.postValue(1);
        }
    }

    private void onNoDeviceTipChanged(Boolean show) {
        if (show== null) return;
        if (show){
            noDeviceTipPopup.showPopupWindow();
        }else {
            noDeviceTipPopup.dismiss();
            // Hiding calls both dismiss and dismissDialog on the popup.
            noDeviceTipPopup.dismissDialog();
        }
    }

    private void onScanTypeChanged(Integer scanType) {
        Log.e("scanType", scanType+"");
        if (scanType== null) return;
        // Steps 1 and 2 both show the spinner and start a search; step 3 stops it and cancels the
        // timer; any other value is ignored.
        switch (scanType) {
            case 2:
            case 1:
                binding.ivSearch.setVisibility(View.VISIBLE);
                binding.ivSearch.startAnimation(rotateAnimation);
                viewModel.startSearch(context);
                break;
            case 3:
                binding.ivSearch.setVisibility(View.GONE);
                binding.ivSearch.clearAnimation();
                viewModel.cancelSearchTimer();
                break;
        }
    }

    private void onScanningChanged(Boolean isScanning) {
        if (isScanning== null) return;
        // A timeout with an empty list opens the timeout dialog; either way the search stops
        // through step 3 and the no-device tip is cleared.
        if (isScanning) {
            if (deviceAdapter.getData() == null || deviceAdapter.getData().size() == 0) {
                showSearchTimeoutDialog();
            }
            viewModel.stepState.postValue(3);
            viewModel.noDeviceFound.postValue(false);
        }
    }

    private void onItemChanged(Integer position) {
        // Nothing is refreshed while the list is empty, so a stray index cannot reach
        // notifyItemChanged.
        if (deviceAdapter.getData() == null || deviceAdapter.getData().isEmpty()) return;
        deviceAdapter.setSelectMode(false);
        deviceAdapter.notifyItemChanged(position);
    }

    private void onDevicesFound(List<DeviceBean> devices) {
        // An empty result is ignored, so rows already in the adapter stay on screen.
        if (devices == null || devices.size()==0){
            return;
        }
        deviceAdapter.setList(devices);
        if (deviceAdapter.getData() != null && deviceAdapter.getData().size() > 0) {
            viewModel.noDeviceFound.postValue(false);
            // Before stepShown is set, the tip shows the number of scanned devices; afterwards the
            // added count is recomputed instead.
            if (!viewModel.stepShown){
                binding.tvSearchTip.setText(getString(R.string.quec_scanned_device, deviceAdapter.getData().size()));
            }else {
                viewModel.updateSelectedIndex(deviceAdapter.getData());
            }
        }
    }

    private void onAuthenticationResult(MatterAuthenticationBean matterAuthenticationBean) {
        if (matterAuthenticationBean == null) return;
        // Only type 1 opens the attestation failure dialog; other types are ignored here.
        if (matterAuthenticationBean.getType() == 1){
            showAuthFailDialog(matterAuthenticationBean);
        }
    }

    private void onUserDomainIllegal(Boolean sameFabric) {
        if (sameFabric == null) return;
        if (sameFabric){
            ToastUtils2.showToast(context,getString(R.string.quec_matter_user_domain_illegality));
        }
    }

    private void showWifiInputDialog(int position) {
        wifiInputPosition = position;
        // The dialog is built once and reused; the lambda reads wifiInputPosition when confirmed,
        // so a later tap on another row still targets that row.
        if (wifiInputDialog == null) {
            wifiInputDialog = new WifiConnectFlow(this, (ssid, pwd, checkBox) -> onWifiInputConfirm(wifiInputPosition, ssid, pwd, checkBox));
        }
        wifiInputDialog.setDialogMode(position);
        wifiInputDialog.show();
    }


    private void onBluetoothQuit(){
        // Quitting keeps the screen open when devices are already listed, and closes it only when
        // the list is empty; the dialog is cancelled in both cases.
        if (deviceAdapter.getData() == null || deviceAdapter.getData().size() == 0) {
            finish();
        }
        bluetoothDialog.cancel();
    }
    private void onLocationQuit(){
        finish();
        locationDialog.cancel();
    }

    private void onRetrySearch() {
        tipDialog.cancel();
        viewModel.stepState.postValue(2);
    }

    private void finishActivity() {
        finish();
        tipDialog.cancel();
    }

    private void onExitConfirmed() {
        viewModel.searchState.postValue(2);
        // Confirmed exit marks searchState as 2 and, like onBackPressed, posts AddDeviceEvent only
        // when at least one device was added.
        if (viewModel.selectedIndex.getValue() > 0) {
            EventBus.getDefault().post(new AddDeviceEvent());
        }
        finish();
        tipDialog.cancel();
    }

    private void dismissExitDialog() {
        tipDialog.cancel();
    }

    private void onBluetoothDialogEnable(){
        viewModel.refreshPermissions(context);
        // Without the nearby devices permission the dialog stays open and a toast asks the user to
        // grant it first.
        if (!viewModel.nearbyDevicesPermitted){
            ToastUtils2.showToast(context, getString(R.string.quec_please_open_app_ble_first));
            return;
        }
        // The step is reset before handing off to the system Bluetooth prompt, so onResume starts
        // from a fresh status check.
        viewModel.resetStep();
        bluetoothDialog.cancel();
        Intent i = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivity(i);
    }

    private void onGoSystemLocationSettings() {
        locationDialog.cancel();
        // Resets the step before opening system location settings, as onBluetoothDialogEnable does
        // for Bluetooth.
        viewModel.resetStep();
        Intent goLocation = new Intent();
        goLocation.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(goLocation);
    }

    private void dismissTipDialog() {
        tipDialog.cancel();
    }
    private void openBluetoothSettings() {
        Intent i = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivity(i);
        tipDialog.cancel();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onLocationPermissionResult(QuecResult quecResult) {
        Boolean isPermitted = (Boolean) quecResult.getData();
        // Granted leads straight back into a status refresh; refused opens the app's settings
        // page; the dialog closes in both cases.
        if (isPermitted) {
            startScan();
        } else {
            AppSettingsOpener.open(this);
        }
        locationDialog.cancel();
    }

    private void onBluetoothPermissionResult(QuecResult quecResult) {
        boolean isPermitted = (boolean) quecResult.getData();
        if (isPermitted) {
            startScan();
        } else {
            AppSettingsOpener.open(this);
        }
        bluetoothDialog.cancel();
    }

    private void showExitConfirmDialog() {
        // Replaces tipDialog, so the exit and cancel buttons act on this dialog.
        tipDialog = new CommonDialog(context, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        tipDialog.setMessageText(getString(R.string.quec_smart_config_quit_tip));
        tipDialog.setYesButton(getString(R.string.quec_exit), ()->{
            onExitConfirmed();
        });
        tipDialog.setNoButton(getString(R.string.quec_cancel), this::dismissExitDialog);
        tipDialog.show();
    }
    @SuppressLint("MissingPermission")
    private void showBluetoothPermissionDialog() {
        // Yes opens the system Bluetooth enable prompt; no just closes the dialog.
        tipDialog = new CommonDialog(context, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        tipDialog.setMessageText(getString(R.string.quec_add_device_need_ble));
        tipDialog.setYesButton(getString(R.string.quec_setting_permission_open), ()->{
            openBluetoothSettings();
        });
        tipDialog.setNoButton(getString(R.string.quec_cancel), this::dismissTipDialog);
        tipDialog.show();
    }


    private void showBluetoothDialog(boolean show) {
        if (show) {
            // Checking isShowing keeps repeated LiveData values from stacking the dialog or
            // cancelling it twice.
            if (!bluetoothDialog.isShowing()) {
                bluetoothDialog.show();
            }
        } else {
            if (bluetoothDialog.isShowing()) {
                bluetoothDialog.cancel();
            }
        }
    }

    private void showLocationDialog(boolean show) {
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

    private void startScan(){
        // Only asks the view model to refresh status; any dialogs or search steps that follow come
        // from the observed LiveData.
        viewModel.refreshStatus(context);
    }

    private void showSearchTimeoutDialog() {
        tipDialog = new CommonDialog(context, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        tipDialog.setTitleText(getString(R.string.quec_search_timeout));
        tipDialog.setMessageText(getString(R.string.quec_search_timeout_tip));
        // Retry posts step 2, which restarts the spinner and search; cancel closes the screen.
        tipDialog.setYesButton(getString(R.string.quec_try_again), this::onRetrySearch);
        tipDialog.setNoButton(getString(R.string.quec_cancel), this::finishActivity);
        tipDialog.show();
    }

    private void showAuthFailDialog(MatterAuthenticationBean matterAuthenticationBean) {
        tipDialog = new CommonDialog(context, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        tipDialog.setTitleText(getString(R.string.quec_matter_fail_title));
        tipDialog.setMessageText(getString(R.string.quec_matter_fail_content));
        // Continue resumes commissioning with 0, while cancel resumes it with the bean's
        // attestation result.
        tipDialog.setYesButton(getString(R.string.quec_smart_config_continue), ()->{
            continueCommissioning(matterAuthenticationBean);
        });
        tipDialog.setNoButton(getString(R.string.quec_cancel), ()->{
            continueWithAttestationResult(matterAuthenticationBean);
        });
        tipDialog.show();
    }

    private void handleSetupPayload(SetupPayload setupPayload){
        // Only a null payload is handled, with a toast; a non-null payload needs no action here.
        if (setupPayload==null) {
            ToastUtils2.showToast(context,getString(R.string.quec_matter_code_illegality));
        }

    }



}
