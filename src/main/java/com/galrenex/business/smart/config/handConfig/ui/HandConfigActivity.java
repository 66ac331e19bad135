/*
 * Runs the manual device-pairing screen. It renders product categories from the view model, tracks
 * Bluetooth, Wi‑Fi and location state through two broadcast receivers and a settings observer,
 * shows matching permission dialogs and banners, and lists nearby scanned devices. initView builds
 * the adapters and initData registers the listeners before asking the view model for data.
 * observeData routes each LiveData into a render method. A category click stores its guidance id,
 * product key and net way, then opens HandResetActivity, a Wi‑Fi connect flow or another
 * navigator. The hasDevices and countdownFinished fields, shared by several handlers, decide most
 * visibility in updateSearchStatus.
 */
package com.galrenex.business.smart.config.handConfig.ui;

import permissionstate.AppSettingsOpener;

import permissionstate.BleWifiChannelHelper;

import scanresult.DeviceNavigator;

import app.smartconfig.WifiConnectFlow;

import app.guidance.SecondLevelModel;
import app.guidance.CategoryModel;
import app.guidance.FirstLevelItem;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.ClickFilter;
import com.galrenex.basic.common.utils.GsonUtil;
import app.toast.ToastUtils2;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.business.smart.config.R;
import com.galrenex.business.smart.config.broadcast.BluetoothReceiver;
import com.galrenex.business.smart.config.databinding.QuecSmartConfigActivityHandConfigBinding;
import com.galrenex.business.smart.config.device.model.DeviceRepository;
import com.galrenex.business.smart.config.device.search.DeviceSearchActivity;
import com.galrenex.business.smart.config.handConfig.viewModel.HandConfigViewModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.util.ArrayList;
import java.util.List;

import app.config.dialog.WifiPermissionDialog;
import app.config.dialog.BluetoothPermissionDialog;
import app.config.dialog.NoDeviceReasonDialog;
import app.config.dialog.LocationPermissionDialog;

import locationmode.LocationModeObserver;
import pairing.BleDeviceInfo;
import app.log.Logger2;
import click.SafeClickListener;

/**
 * onDestroy unregisters both receivers and the location observer without checks, so initData must
 * have run before the activity is destroyed.
 */
public class HandConfigActivity extends QuecBaseVMActivity<QuecSmartConfigActivityHandConfigBinding, HandConfigViewModel> {
    /**
     * Null until a category item is clicked; it is sent unchanged to HandResetActivity.
     */
    private String guidanceId;//服务端配网流程 id
    private DeviceSearchAdapter deviceAdapter;//设备列表
    private WifiConnectFlow loadingDialog;
    private LeftAdapter leftAdapter;//左边分类
    private RightAdapter rightAdapter;//左边分类对应的子分类
    private String productKey;
    /**
     * Parsed from the clicked item; the values 5 and 1 pick the pairing branch in
     * onGuidanceItemClick.
     */
    private int netWay;
    private LocationPermissionDialog locationDialog;//定位权限弹窗
    private BluetoothPermissionDialog bluetoothDialog;//蓝牙弹窗
    private WifiPermissionDialog wifiDialog;//wifi弹窗
    /**
     * Set only by onDeviceListChanged: true for a non-empty list, false for null or empty. It is
     * read by updateSearchStatus, refreshDeviceListVisibility and the search layout click.
     */
    private boolean hasDevices;// 是否有设备

    private LocationModeObserver settingsObserver;
    private Animation rotateAnimation;
    private NoDeviceReasonDialog networkDialog;
    private BroadcastReceiver wifiReceiver;
    /**
     * Created on the activity's thread and shared by the location observer, the delayed position
     * measurement, the slide-hint timer and the state refresh; onDestroy clears all its pending
     * work.
     */
    private Handler handler = new Handler();
    private CountDownTimer countDownTimer;


    /**
     * Screen Y of byHandText measured once, 100 ms after the click listeners are set; each scroll
     * subtracts the current Y from it to get scrollOffset.
     */
    private int oldHandY = 0;
    private int scrollOffset = 0;

    /**
     * Gates the one-time collapse of the top layout after scrolling, and is set back to true only
     * when the slide hint is tapped.
     */
    private boolean firstScrollPending = true;
    private int defaultOffset = 28;
    private BluetoothReceiver bluetoothReceiver = null;
    private Runnable delayedTask;
    /**
     * Set when the 5-second countdown ends, and nothing shown resets it. Until then the no-device
     * tip stays hidden.
     */
    private boolean countdownFinished = false;


    @NonNull
    @Override
    protected Class<HandConfigViewModel> getViewModelClass() {
        return HandConfigViewModel.class;
    }

    @NonNull
    @Override
    public QuecSmartConfigActivityHandConfigBinding createBinding() {
        return QuecSmartConfigActivityHandConfigBinding.inflate(getLayoutInflater());
    }

    /**
     * The three listeners are registered before the view model starts binding and loading
     * guidance, so state changes during loading already reach the handlers.
     */
    @Override
    public void initData() {
        registerBluetoothReceiver();
        registerWifiReceiver();
        registerLocationObserver();

        viewModel.bindDevice();
        viewModel.requestDomainGuidance();
    }


    /**
     * Note the pairing: checkingLiveData drives the Wi‑Fi dialog and wifiLiveData drives the
     * Bluetooth handler. A null value from any stream is ignored by the handler, except for the
     * category and device-list streams.
     */
    @Override
    public void observeData() {
        viewModel.bindResultLiveData.observe(this, this::renderCategories);

        viewModel.checkingLiveData.observe(this, this::onWifiStatus);

        viewModel.gpsLiveData.observe(this, this::onLocationStateObserved);

        viewModel.wifiLiveData.observe(this, this::onBluetoothStateObserved);

        viewModel.deviceListLiveData.observe(this, this::onDeviceListChanged);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Clearing the handler drops delayed runnables that would otherwise touch the binding after
     * destroy. unregisterReceiver throws IllegalArgumentException for a receiver that was never
     * registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(wifiReceiver);
        unregisterReceiver(bluetoothReceiver);
        settingsObserver.unregister();
        binding.bleLoadingIcon.clearAnimation();
        cancelPendingTasks();
    }

    /**
     * Runs again each time the user comes back from a settings screen opened by a dialog, so the
     * dialogs and banners reflect the new system state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.checkEnvironmentStep(this, 1);
        refreshDeviceListVisibility();
    }

    /**
     * initSecondaryGridRecycler and initGridRecycler both go through initRightAdapter, which
     * creates the adapter only once. So rightRecycler and secondRecycler share one RightAdapter,
     * and renderCategories picks which of them is visible.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.titleBar.setLeftIcon(R.mipmap.quec_back_arrow_dark);
            binding.bleCloseTipIcon.setImageResource(R.mipmap.quec_smart_config_ble_closed_icon_dark);
            binding.wifiCloseTipIcon.setImageResource(R.mipmap.quec_smart_config_wifi_closed_icon_dark);
        } else {
            binding.titleBar.setLeftIcon(R.mipmap.quec_back_arrow);
            binding.bleCloseTipIcon.setImageResource(R.mipmap.quec_smart_config_ble_closed_icon);
            binding.wifiCloseTipIcon.setImageResource(R.mipmap.quec_smart_config_wifi_closed_icon);
        }
        binding.titleBar.setBackClickListener(this::onBackClick).apply();//返回按钮
        initLeftList();//一级分类
        initSecondaryGridRecycler();//二级分类
        initGridRecycler();
        initClickListeners();
        initDeviceList();//已存在设备的列表
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.quec_smart_config_rotaterepeat);
        LinearInterpolator interpolator = new LinearInterpolator();
        // A linear interpolator keeps the repeating rotation at constant speed instead of easing
        // at each turn.
        rotateAnimation.setInterpolator(interpolator);
        binding.bleLoadingIcon.startAnimation(rotateAnimation);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 渲染分类
     *
     * @param categoryModel
     */
    private void renderCategories(CategoryModel categoryModel) {
        // Mode 0 is the two-level layout, and any other mode is a flat grid. For example, with
        // first-level items A (2 children), B (null children) and C (empty children), only A
        // survives the filter: A is selected, the header shows A's label and the grid shows A's 2
        // children. A null model only logs and leaves the current layout untouched.
        if (categoryModel == null) {
            Logger2.error("HandConfigActivity", "categoryModel == null,没有品类数据");
            return;
        }
        if (categoryModel.getMode() == 0) {
            if (categoryModel.getFirstLevelItems() == null || categoryModel.getFirstLevelItems().isEmpty()) {
                Logger2.error("HandConfigActivity", "没有品类数据");
                showEmptyState();
                return;
            }
            // Items that are null or have no second-level entries are dropped here, so the left
            // list never offers a category with an empty grid.
            List<FirstLevelItem> firstLevelItemList = new ArrayList<>();
            List<FirstLevelItem> dataList = categoryModel.getFirstLevelItems();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) != null && dataList.get(i).getSecondLevelItems() != null && dataList.get(i).getSecondLevelItems().size() != 0) {
                    firstLevelItemList.add(dataList.get(i));
                } else {
                    Logger2.error("HandConfigActivity", "过滤二级为空的数据");
                }
            }
            if (firstLevelItemList.isEmpty()) {
                Logger2.error("HandConfigActivity", "过滤后，没有数据");
                showEmptyState();
                return;
            }
            binding.secondRecycler.setVisibility(View.GONE);//平铺模式右边数据，
            binding.handLayout.setVisibility(View.VISIBLE);
            binding.noConfigLayout.setVisibility(View.GONE);
            // The first kept item is marked selected before the list reaches the adapter, matching
            // the header text and grid filled just below.
            firstLevelItemList.get(0).setSelect(true);
            int index = 0;
            leftAdapter.setList(firstLevelItemList);
            binding.leftSelectText.setText(firstLevelItemList.get(index).getShowItemValue());
            if (firstLevelItemList.get(index).getSecondLevelItems() != null) {
                rightAdapter.setList(firstLevelItemList.get(index).getSecondLevelItems());
            }
        } else {
            if (categoryModel.getSecondLevelItems() == null || categoryModel.getSecondLevelItems().isEmpty()) {
                Logger2.error("HandConfigActivity", "平铺模式,没有品类数据");
                showEmptyState();
                return;
            }
            binding.handLayout.setVisibility(View.GONE);
            binding.secondRecycler.setVisibility(View.VISIBLE);
            binding.noConfigLayout.setVisibility(View.GONE);
            rightAdapter.setList(categoryModel.getSecondLevelItems());
        }
    }

    /**
     * wifi
     *
     * @param isShow
     */
    private void onWifiStatus(Boolean isShow) {
        // Shows the Wi‑Fi dialog for true and hides it for false; showWifiDialog also toggles the
        // Wi‑Fi banner in the same step.
        if (isShow == null) {
            return;
        }
        showWifiDialog(isShow);
    }

    /**
     * 定位状态
     *
     * @param isShow
     */
    private void onLocationStateObserved(Boolean isShow) {
        // For true, it reuses the Bluetooth banner with location texts and clears the device list.
        // For false, the banner is not hidden here; updateSearchStatus decides that later.
        if (isShow == null) {
            return;
        }
        if (isShow) {
            binding.bleClosedLayout.setVisibility(View.VISIBLE);
            binding.bleCloseTitleText.setText(R.string.quec_pairing_location_exception);
            binding.bleCloseContentText.setText(R.string.quec_pairing_location_exception_tip);
            // postValue delivers asynchronously; onDeviceListChanged then receives null, sets
            // hasDevices to false and refreshes the search status.
            viewModel.deviceListLiveData.postValue(null);
        }
        showLocationDialog(isShow);
        if (isShow && locationDialog != null) {
            // The status is pushed after show, using the view model's current gpsEnabled and
            // cloudReachable flags, so a reopened dialog never shows stale values.
            locationDialog.updatePermissionStatus(viewModel.gpsEnabled, viewModel.cloudReachable);
        }
    }

    /**
     * 蓝牙状态
     *
     * @param isShow
     */
    private void onBluetoothStateObserved(Boolean isShow) {
        // For true, it shows the banner with Bluetooth texts and clears the device list; the
        // spinner shows only if canPairBelow31 passes. For false, when canPairBelow31 passes, it
        // refreshes the status and restarts the 5-second countdown.
        if (isShow == null) {
            return;
        }
        if (isShow) {
            binding.bleClosedLayout.setVisibility(View.VISIBLE);
            binding.bleCloseTitleText.setText(R.string.quec_pairing_ble_permission);
            binding.bleCloseContentText.setText(R.string.quec_pairing_ble_open);
            if (viewModel.canPairBelow31(this)) {
                binding.bleSearchingIcon.setVisibility(View.VISIBLE);
            } else {
                binding.bleSearchingIcon.setVisibility(View.GONE);
            }
            viewModel.deviceListLiveData.postValue(null);
        } else {
            if (viewModel.canPairBelow31(this)) {
                updateSearchStatus();
                startCountdown();
            }
        }
        showBluetoothDialog(isShow);
        if (isShow && bluetoothDialog != null) {
            bluetoothDialog.updatePermissionStatus(viewModel.locationEnabled, viewModel.bluetoothEnabled);
        }
    }

    /**
     * 显示定位弹窗
     */
    private void showLocationDialog(boolean isShow) {
        // The dialog is created lazily and its three listeners are bound only once. The isShowing
        // checks make repeated true or false values harmless.
        if (locationDialog == null) {
            locationDialog = new LocationPermissionDialog(context);
            locationDialog.setOnQuitClickListener(this::onLocationDialogQuit);
            locationDialog.setOnGoSystemLocationClickListener(this::goSystemLocationSettings);
            locationDialog.setOnGoAppLocationClickListener(this::requestLocationPermission);
        }
        if (isShow) {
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
     * 显示蓝牙弹窗
     */
    private void showBluetoothDialog(boolean isShow) {
        // Same lazy pattern as the location dialog: one instance per activity, shown or cancelled
        // only when its state actually changes.
        if (bluetoothDialog == null) {
            bluetoothDialog = new BluetoothPermissionDialog(context);
            bluetoothDialog.setOnQuitClickListener(this::onBluetoothDialogQuit);
            bluetoothDialog.setOnGoSystemBlueToothClickListener(this::goSystemBluetoothSettings);
            bluetoothDialog.setOnGoAppBlueToothClickListener(this::requestAppBluetoothPermission);
        }
        if (isShow) {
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
     * 显示wifi 弹窗
     *
     * @param isShow
     */
    private void showWifiDialog(boolean isShow) {
        // Unlike the other dialogs, this one also drives wifiClosedLayout, so the banner stays
        // visible after the user quits the dialog while Wi‑Fi is still off.
        if (wifiDialog == null) {
            wifiDialog = new WifiPermissionDialog(context);
            wifiDialog.setOnQuitClickListener(this::onWifiDialogQuit);
            wifiDialog.setOnGoSystemWifiClickListener(this::goSystemWifiSettings);
        }
        if (isShow) {
            if (!wifiDialog.isShowing()) {
                wifiDialog.show();
            }
            binding.wifiClosedLayout.setVisibility(View.VISIBLE);
        } else {
            if (wifiDialog.isShowing()) {
                wifiDialog.cancel();
            }
            binding.wifiClosedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The background colour follows dark mode. Selections in the vertical list are forwarded to
     * onLeftItemSelected.
     */
    private void initLeftList() {
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(HandConfigActivity.this)) {
            binding.leftRecycler.setBackgroundColor(getResources().getColor(com.galrenex.ui.config.R.color.B1));
        } else {
            binding.leftRecycler.setBackgroundColor(getResources().getColor(R.color.quec_smart_config_color_left_config_bg));
        }
        binding.leftRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        leftAdapter = new LeftAdapter();
        leftAdapter.setOnItemSelectedListener(this::onLeftItemSelected);
        binding.leftRecycler.setAdapter(leftAdapter);
    }

    private void initGridRecycler() {
        // The flat-mode grid uses three columns, like the right grid of the two-level layout.
        binding.secondRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        initRightAdapter();
        binding.secondRecycler.setAdapter(rightAdapter);
    }

    private void initSecondaryGridRecycler() {
        binding.rightRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        initRightAdapter();
        binding.rightRecycler.setAdapter(rightAdapter);
    }

    //右边选中数据回显
    private void onLeftItemSelected(FirstLevelItem item) {
        binding.leftSelectText.setText(item.getShowItemValue());
        rightAdapter.setList(item.getSecondLevelItems());
    }

    /**
     * 注册蓝牙广播
     */
    private void registerBluetoothReceiver() {
        // Listens only for Bluetooth adapter state changes. BluetoothReceiver turns them into int
        // states passed to onBleStateChanged.
        bluetoothReceiver = new BluetoothReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // 监听蓝牙状态的变化
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothReceiver.setOnBleChangeStateListener(this::onBleStateChanged);
        // 在调用unregisterReceiver()方法之前，需要先调用此方法，否则会抛出java.lang.IllegalArgumentException: Receiver not registered异常
        registerReceiver(bluetoothReceiver, intentFilter);

    }

    /**
     * 蓝牙状态变化
     *
     * @param state
     */
    private void onBleStateChanged(int state) {
        // States 1 and 0 both re-run the environment check, and 0 also closes the Bluetooth dialog
        // first. Any other value skips the check, but the two visibility refreshes below still
        // run.
        if (state == 1) {
            viewModel.checkEnvironmentStep(context, 1);
        } else if (state == 0) {
            showBluetoothDialog(false);//ui展示
            viewModel.checkEnvironmentStep(context, 1);
        }
        refreshWifiVisibility();
        refreshDeviceListVisibility();
    }

    /**
     * 注册wifi广播
     **/
    private void registerWifiReceiver() {
        // A missing EXTRA_WIFI_STATE defaults to DISABLED, which shows the dialog. Transitional
        // states such as ENABLING or DISABLING are ignored, so the dialog keeps its last state.
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                    if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                        showWifiDialog(false);
                    } else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                        showWifiDialog(true);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, filter);

    }

    /**
     * 注册位置广播
     */
    private void registerLocationObserver() {
        // The observer posts on the shared handler and calls onSystemStateChanged when the system
        // location mode changes.
        settingsObserver = new LocationModeObserver(handler, this);
        settingsObserver.register(this::onSystemStateChanged);
    }

    /**
     * Safe to call twice: the second call reuses the existing adapter and only sets the same click
     * listener again.
     */
    private void initRightAdapter() {
        if (rightAdapter == null) {
            rightAdapter = new RightAdapter();
        }
        rightAdapter.setOnItemClickListener(this::onGuidanceItemClick);
    }

    /**
     * Called before leaving for another pairing screen and in onDestroy. The timer is cancelled
     * but kept. The delayed check is removed and nulled, and the repository singleton stops
     * scanning.
     */
    private void cancelPendingTasks() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (delayedTask != null) {
            ThreadUtils.removeCallbacks(delayedTask);
            delayedTask = null;
        }
        DeviceRepository.getInstance().stopScan();
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // The helper requests the permission and reports the outcome to
        // onLocationPermissionResult.
        BleWifiChannelHelper.requestLocationPermission(this, this::onLocationPermissionResult);
    }

    /**
     * 蓝牙权限
     */
    private void requestAppBluetoothPermission() {
        BleWifiChannelHelper.requestBlePermissions(this, this::onBluetoothPermissionResult);

    }

    /**
     * Quitting the location dialog runs environment step 3. Quitting the Wi‑Fi dialog runs step 2,
     * and quitting the Bluetooth dialog only closes it.
     */
    private void onLocationDialogQuit() {
        locationDialog.cancel();
        viewModel.checkEnvironmentStep(this, 3);
    }

    private void onBluetoothDialogQuit() {
        bluetoothDialog.cancel();
    }

    /**
     * The dialog is closed before the system location screen opens; onResume checks the
     * environment again when the user returns.
     */
    private void goSystemLocationSettings() {
        locationDialog.cancel();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);

    }

    /**
     * An empty ssid or password is left out of the intent rather than sent as an empty extra, and
     * a null productKey is sent as "". For example, the Bluetooth branch calls this with ("", ""),
     * so only the guidance id, product key and net way are attached.
     */
    private void openHandReset(String ssid, String password) {
        Logger2.info("startToHandAdd: " + ssid);
        // Scanning and timers stop before the next screen starts, so no callback from this screen
        // fires while it is in the background.
        cancelPendingTasks();
        Intent intent = new Intent(this, HandResetActivity.class);
        if (!TextUtils.isEmpty(ssid)) {
            intent.putExtra("WIFI_SSID_KEY", ssid);
        }
        if (!TextUtils.isEmpty(password)) {
            intent.putExtra("WIFI_PWD_KEY", password);
        }
        intent.putExtra("GUIDANCE_ID_KEY", guidanceId);
        intent.putExtra("PRODUCT_KEY_KEY", productKey == null ? "" : productKey);
        intent.putExtra("NET_WAY_KEY", netWay);
        startActivity(intent);
    }

    /**
     * Reads fresh state first. If the view model's bluetoothEnabled flag is false, a toast asks
     * the user to enable the app permission and the dialog stays open; otherwise the dialog closes
     * and the system enable-Bluetooth request starts.
     */
    private void goSystemBluetoothSettings() {
        viewModel.refreshEnvironment(context);
        if (!viewModel.bluetoothEnabled) {
            ToastUtils2.show(context, getString(R.string.quec_please_open_app_ble_first));
            return;
        }
        bluetoothDialog.cancel();
        Intent openBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivity(openBTIntent);
    }


    /**
     * Closes the dialog and opens the system Wi‑Fi settings; onResume runs the next check.
     */
    private void goSystemWifiSettings() {
        wifiDialog.cancel();
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private void onWifiDialogQuit() {
        wifiDialog.cancel();
        viewModel.checkEnvironmentStep(this, 2);
    }

    /**
     * 执行屏幕滑动
     *
     * @param scrollRate
     */
    private void showSlideHint(boolean scrollRate) {
        if (scrollRate) {
            int resId = QuecDarkModeUtil.INSTANCE.isDarkMode(this) ? R.mipmap.quec_smart_config_slide_icon_dark : R.mipmap.quec_smart_config_slide_icon;
            binding.titleBar.setRightIcon(resId).setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative dy scrolls up by the distance byHandText has moved. For example,
                    // oldHandY 400 and a current Y of 250 give scrollOffset 150, so the view
                    // scrolls by −150.
                    binding.scrollView.smoothScrollBy(0, -scrollOffset, 600);
                    binding.topLayout.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            firstScrollPending = true;
                            showSlideHint(false);
                            setGuideVisible(true);
                        }
                    }, 600);
                }
            }).apply();
        } else {
            binding.titleBar.setRightIcon(0).apply();
        }
    }


    private void setGuideVisible(boolean isShow) {
        if (isShow) {
            binding.reassuredView.setVisibility(View.VISIBLE);
        } else {
            binding.reassuredView.setVisibility(View.GONE);
        }
    }

    /**
     * getLocationOnScreen fills x at index 0 and y at index 1, so this returns the view's top edge
     * in screen coordinates.
     */
    private int getViewTopY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * The result data is read as the grant flag. If granted, the environment is checked again; if
     * denied, the app settings page opens. The dialog is cancelled in both cases.
     */
    private void onBluetoothPermissionResult(QuecResult result) {
        if ((Boolean) result.getData()) {
            viewModel.checkEnvironmentStep(this, 1);
        } else {
            AppSettingsOpener.open(this);
        }
        bluetoothDialog.cancel();
    }

    /**
     * Same handling as the Bluetooth result, applied to the location dialog.
     */
    private void onLocationPermissionResult(QuecResult result) {
        if ((Boolean) result.getData()) {
            viewModel.checkEnvironmentStep(this, 1);
        } else {
            AppSettingsOpener.open(this);
        }
        locationDialog.cancel();
    }

    /**
     * The Bluetooth banner re-runs environment step 2, the Wi‑Fi banner opens system Wi‑Fi
     * settings and the no-device tip opens the reason dialog.
     */
    private void initClickListeners() {
        binding.bleClosedLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                viewModel.checkEnvironmentStep(HandConfigActivity.this, 2);
            }
        });
        binding.wifiClosedLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        binding.searchNoDeviceTipLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                showNetworkDialog(true);
            }
        });
        // getLocationOnScreen gives a useful position only after layout, so the baseline Y is
        // measured 100 ms later instead of right away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                oldHandY = getViewTopY(binding.byHandText);
                Log.i("HandConfigActivity", "oldTvByHandY=" + oldHandY);
            }
        }, 100);

        // scrollOffset is recomputed on every scroll. The collapse happens once per arming: for
        // example, scrollY 5 does nothing, 15 hides the top layout and shows the hint, and later
        // scrolls do nothing until the hint tap sets firstScrollPending again.
        binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("HandConfigActivity", "onScrollChange(),scrollY=" + scrollY + " oldScrollY=" + oldScrollY);
                int newTvHandY = getViewTopY(binding.byHandText);
                Log.i("HandConfigActivity", "newTvByHandY=" + newTvHandY);
                scrollOffset = oldHandY - newTvHandY;
                Log.i("HandConfigActivity", "oldVLineY-newVLineY=" + scrollOffset);
                if (scrollY >= 12 && firstScrollPending) {
                    firstScrollPending = false;
                    binding.topLayout.setVisibility(View.GONE);
                    showSlideHint(true);
                    setGuideVisible(false);
                }
            }
        });
    }

    /**
     * A non-empty device list is attached as JSON so the search screen starts with it. finish()
     * removes this screen, so going back from the search screen does not return here.
     */
    private void openDeviceSearch() {
        cancelPendingTasks();
        Intent intent = new Intent(this, DeviceSearchActivity.class);
        if (deviceAdapter.getData() != null && !deviceAdapter.getData().isEmpty()) {
            intent.putExtra("", GsonUtil.INSTANCE.toJson2(deviceAdapter.getData()));
        }
        startActivity(intent);
        finish();
    }


    /**
     * Any running timer is cancelled first, so only one countdown runs. Ticks every 1000 ms only
     * log; after 5000 ms the finish sets countdownFinished and refreshes the status, which can
     * reveal the no-device tip. Separately, a paired-device load is posted 1000 ms after the
     * start.
     */
    private void startCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsRemaining = millisUntilFinished / 1000;
                Log.d("Countdown", "seconds remaining: " + secondsRemaining);
            }

            @Override
            public void onFinish() {
                Log.d("Countdown", "finished!");
                countdownFinished = true;
                updateSearchStatus();
            }
        };
        countDownTimer.start();
        delayedTask = ThreadUtils.postDelayed(1000, this::onDelayedCheck);
    }

    /**
     * 检查定位蓝牙
     */
    private void onDelayedCheck() {
        // Asks the view model to load paired devices for this activity once the delay set in
        // startCountdown has passed.
        viewModel.loadPairedDevices(this);
    }


    /**
     * 系统设置状态
     *
     * @param isRefresh
     */
    private void onSystemStateChanged(boolean isRefresh) {
        // The boolean is ignored. Each system change schedules a re-check 800 ms later on the
        // shared handler.
        handler.postDelayed(this::onDelayedRefresh, 800);
    }

    /**
     * 刷新状态
     */
    private void onDelayedRefresh() {
        // Runs environment step 2, then re-applies the device list visibility for the new state.
        viewModel.checkEnvironmentStep(this, 2);
        refreshDeviceListVisibility();
    }

    /**
     * Does nothing until the countdown has finished. After that, the no-device tip is shown when
     * canPairBelow31 passes and hidden when it fails.
     */
    private void refreshWifiVisibility() {
        if (countdownFinished) {
            if (!viewModel.canPairBelow31(this)) {
                binding.searchNoDeviceTipLayout.setVisibility(View.GONE);
            } else {
                binding.searchNoDeviceTipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Created lazily with argument 0 and reused. The isShowing guards keep repeated calls
     * harmless.
     */
    private void showNetworkDialog(boolean isShow) {
        if (networkDialog == null) {
            networkDialog = new NoDeviceReasonDialog(this, 0);
        }
        if (isShow) {
            if (!networkDialog.isShowing()) {
                networkDialog.show();
            }
        } else {
            if (networkDialog.isShowing()) {
                networkDialog.cancel();
            }
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric net way. A null
     * activeBluetooth counts as false. For example, net way "1" with Wi‑Fi off runs environment
     * step 1 instead of opening the connect flow. A net way other than 5 or 1, without active
     * Bluetooth, goes to DeviceNavigator.
     */
    private void onGuidanceItemClick(SecondLevelModel item) {
        guidanceId = item.getGuidanceId();
        productKey = item.getProductKey();
        netWay = Integer.parseInt(item.getNetWay());
        boolean isBleAddress = item.getActiveBluetooth() != null && item.getActiveBluetooth();
        if (netWay == 5 || isBleAddress) {
            if (viewModel.canPairBelow31(this)) {
                openHandReset("", "");
            } else {
                viewModel.checkEnvironmentStep(this, 2);
            }
        } else if (netWay == 1) {
            if (viewModel.isWifiOn(this)) {
                toggleLoadingDialog(true);
            } else {
                viewModel.checkEnvironmentStep(this, 1);
            }
        } else {
            DeviceNavigator.getInstance().navigate(this);
        }
    }

    /**
     * 设置刷新设备列表
     *
     * @param devices
     */

    private void onDeviceListChanged(List<BleDeviceInfo> devices) {
        // For null or empty, the adapter keeps its previous rows and only hasDevices changes. The
        // status update reads the adapter size for its count text, so the list is set first.
        if (devices == null || devices.size() == 0) {
            hasDevices = false;
            updateSearchStatus();
            return;
        }
        hasDevices = true;
        deviceAdapter.setList(devices);
        updateSearchStatus();
    }

    /**
     * The net way argument is not used here; openHandReset sends the netWay field saved at item
     * click.
     */
    private void onApPairingConfirmed(String ssid, String password, int netWay) {
        openHandReset(ssid, password);
    }

    /**
     * The flow is created once with the AP-pairing callback. show is called without an isShowing
     * check.
     */
    private void toggleLoadingDialog(boolean isShow) {
        if (loadingDialog == null) {
            loadingDialog = new WifiConnectFlow(this, this::onApPairingConfirmed);
        }
        if (isShow) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }


    /**
     * Fast repeat taps are dropped. Any device opens the full search screen; the tapped device and
     * its position are not used.
     */
    private void onDeviceClick(BleDeviceInfo device, int position) {
        if (ClickFilter.INSTANCE.isFastClick()) {
            return;
        }
        openDeviceSearch();
    }

    /**
     * 空白的样式
     */
    private void showEmptyState() {
        binding.secondRecycler.setVisibility(View.GONE);
        binding.handLayout.setVisibility(View.GONE);
        binding.noConfigLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 是否展示已存在设备列表
     */
    private void refreshDeviceListVisibility() {
        // In the canPairBelow31 branch, the go-add text is only ever shown, never hidden. If it
        // was visible before, it stays visible until updateSearchStatus or the else branch hides
        // it.
        if (viewModel.canPairBelow31(this)) {
            binding.devicesRecycler.setVisibility(View.VISIBLE);
            if (hasDevices) {
                binding.bleGoAddText.setVisibility(View.VISIBLE);
            }
        } else {
            binding.devicesRecycler.setVisibility(View.GONE);
            binding.bleGoAddText.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化已存在设备列表
     */
    private void initDeviceList() {
        // A horizontal row of scanned devices. Tapping the search layout does something only when
        // devices exist.
        binding.devicesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        deviceAdapter = new DeviceSearchAdapter();
        deviceAdapter.setOnItemClickListener(this::onDeviceClick);
        binding.devicesRecycler.setAdapter(deviceAdapter);
        binding.searchLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (hasDevices) {
                    openDeviceSearch();
                }
            }
        });
    }

    /**
     * 设置搜索状态
     */
    private void updateSearchStatus() {
        // With devices and canPairBelow31 passing, for example 3 devices, the text shows the
        // scanned count of 3 and the banner hides; if canPairBelow31 fails, the list hides and the
        // searching text shows. Without devices, a failing check shows the banner, while a passing
        // one shows the spinner and shows the no-device tip only after the countdown.
        if (hasDevices) {
            binding.searchNoDeviceTipLayout.setVisibility(View.GONE);
            if (viewModel.canPairBelow31(this)) {
                binding.devicesRecycler.setVisibility(View.VISIBLE);
                binding.bleSearchingIcon.setVisibility(View.GONE);
                viewModel.canPairBelow31(this);
                binding.bleGoAddText.setVisibility(View.VISIBLE);
                binding.bleSearchTipText.setText(getString(R.string.quec_scanned_device, deviceAdapter.getData().size()));
                binding.bleClosedLayout.setVisibility(View.GONE);
            } else {
                binding.devicesRecycler.setVisibility(View.GONE);
                binding.bleSearchTipText.setText(getString(R.string.quec_device_searching));
                binding.bleGoAddText.setVisibility(View.GONE);
            }
            return;
        }

        binding.devicesRecycler.setVisibility(View.GONE);
        binding.bleSearchTipText.setText(getString(R.string.quec_device_searching));
        if (!viewModel.canPairBelow31(this)) {
            binding.bleSearchingIcon.setVisibility(View.GONE);
            binding.bleClosedLayout.setVisibility(View.VISIBLE);
            binding.searchNoDeviceTipLayout.setVisibility(View.GONE);
        } else {
            binding.bleSearchingIcon.setVisibility(View.VISIBLE);
            binding.bleClosedLayout.setVisibility(View.GONE);
            if (countdownFinished) {
                binding.searchNoDeviceTipLayout.setVisibility(View.VISIBLE);
            }
        }
        binding.bleGoAddText.setVisibility(View.GONE);

    }


}
