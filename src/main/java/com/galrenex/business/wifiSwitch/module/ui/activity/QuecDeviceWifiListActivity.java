/*
 * Shows a device's current Wi-Fi network and the networks it can switch to, and drives the switch.
 * initData reads the intent extras and seeds the adapter with a default item. If no oldSsid
 * arrived, it asks the device for its status before filling the header and requesting the list
 * from the view model, whose LiveData then replaces the adapter contents. Tapping an item checks
 * that the Wi-Fi or BLE channel is online, collects a password in a popup and calls switchWifi.
 * Its WifiChangeCallback passes the outcome to ChangeSuccessRunnable or ConnectStatusRunnable,
 * which read and write oldSsid, currentWifi, binding and wifiListAdapter directly.
 */
package com.galrenex.business.wifiSwitch.module.ui.activity;

import app.dialog.DialogListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.wifiSwitch.module.R;
import com.galrenex.business.wifiSwitch.module.databinding.QuecDeviceWifiListActivityBinding;
import com.galrenex.business.wifiSwitch.module.ui.QuecDeviceWifiListAdapter;
import com.galrenex.business.wifiSwitch.module.ui.dialog.QuecConnectWifiBlePop;
import com.galrenex.business.wifiSwitch.module.ui.dialog.QuecWifiChangeFailurePop;
import com.galrenex.business.wifiSwitch.module.ui.dialog.QuecWifiChangeTimeoutPop;
import com.galrenex.business.wifiSwitch.module.ui.dialog.QuecWifiInputNamePop;
import com.galrenex.business.wifiSwitch.module.ui.dialog.QuecWifiInputPop;
import com.galrenex.business.wifiSwitch.module.viewModel.QuecDeviceWifiListViewModel;
import com.galrenex.sdk.iot.channel.kit.ChannelManager;
import com.galrenex.sdk.iot.channel.kit.chanel.bean.DeviceStatus;
import com.galrenex.sdk.iot.channel.kit.chanel.bean.WifiApInfo;
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType;
import com.galrenex.sdk.iot.channel.kit.constaint.DataSendMode;
import com.galrenex.sdk.iot.channel.kit.constaint.QuecIotChannelTypeMask;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import app.iot.IotChannelController;
import cache.CacheConfigManager;
import app.log.Logger2;
import app.callback.ResultCallback;
import smartconfig.SmartConfigManager;
import permissionstate.BleWifiChannelHelper;
import permissionstate.WifiSignalHelper;
import click.SafeClickListener;
import dialog.CommonDialog;
import device.wifi.WifiProvisionConfig;

/**
 * wifi列表页面
 */
public class QuecDeviceWifiListActivity extends QuecBaseVMActivity<QuecDeviceWifiListActivityBinding, QuecDeviceWifiListViewModel> {
    /**
     * SSID of the network the device is on. It is set from the extras, from the device status
     * reply, or by ChangeSuccessRunnable after a switch, and it is sent with both switchWifi and
     * loadWifiList.
     */
    String oldSsid;
    private String productKey, deviceKey, signalStrength;
    private boolean supportOnlineWifiScan;
    QuecDeviceWifiListAdapter wifiListAdapter;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread. It runs the delayed reconnect steps queued by switchWifi.
     */
    private Handler handler = new Handler();
    private QuecWifiInputPop wifiInputPop = null;
    private QuecWifiInputNamePop wifiInputNamePop = null;
    private QuecConnectWifiBlePop connectWifiBlePop;
    private CommonDialog confirmDialog;
    private QuecWifiChangeTimeoutPop wifiChangeTimeoutPop = null;
    private QuecWifiChangeFailurePop wifiChangeFailurePop = null;
    /**
     * Entry for the connected network, put back into the list after a successful switch. It holds
     * an empty SSID until showCurrentWifi or ChangeSuccessRunnable replaces it.
     */
    WifiApInfo currentWifi;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 1500 ms and 500 ms steps from switchWifi, so no reconnect starts after
        // the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        binding.titleBar.setLeftClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                finish();
            }
        }).build();
        wifiListAdapter = new QuecDeviceWifiListAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(wifiListAdapter);
        wifiListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        wifiListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Channel keys join the two keys with an underscore: productKey "pk" and deviceKey
                // "dk" give "pk_dk".
                String channelKey = productKey + "_" + deviceKey;
                boolean bleActive = ChannelManager.getInstance().isChannelOnline(channelKey, QuecIotChannelTypeMask.getChannelTypeBle());
                // A switch can start only when the Wi-Fi or BLE channel is online. Otherwise the
                // user is offered ways to bring one online.
                if (!(ChannelManager.getInstance().isChannelOnline(channelKey, QuecIotChannelTypeMask.getChannelTypeWifi()) || bleActive)) {
                    showConnectWifiBlePop(QuecDeviceWifiListActivity.this);
                } else {
                    WifiApInfo wifiInfo = (WifiApInfo) adapter.getData().get(position);
                    String ssid = wifiInfo.getSsid();
                    long rssi = wifiInfo.getRssi();
                    // An item flagged isInput asks for both network name and password. Any other
                    // item already has its SSID and asks only for the password.
                    if (wifiInfo.isInput()) {
                        showInputNamePop(rssi);
                    } else {
                        showWifiInputPop(ssid, rssi);
                    }
                }
            }
        });
    }


    @NonNull
    @Override
    public QuecDeviceWifiListActivityBinding createBinding() {
        return QuecDeviceWifiListActivityBinding.inflate(getLayoutInflater());
    }

    @NonNull
    @Override
    protected Class<QuecDeviceWifiListViewModel> getViewModelClass() {
        return QuecDeviceWifiListViewModel.class;
    }

    @Override
    public void initData() {
        // currentWifi is set before anything else, so ConnectStatusRunnable never reads a null
        // field even if the device status never arrives.
        currentWifi = new WifiApInfo();
        currentWifi.setSsid("");
        // Extras must be read first, because loadCurrentWifi needs productKey, deviceKey and
        // oldSsid.
        readIntentExtras();
        initAdapterData();
        loadCurrentWifi();
    }

    public void loadCurrentWifi() {
        // With no SSID from the intent, the device is queried. The header and list wait for the
        // reply, and the reply's UI work is moved to the main thread with runOnUiThread. A failed
        // request only logs, so the header and list stay unfilled.
        if (TextUtils.isEmpty(oldSsid)) {
            String chanelKey = productKey + "_" + deviceKey;
            IotChannelController.getInstance().requestDeviceStatus(chanelKey, new ResultCallback<DeviceStatus>() {
                @Override
                public void onSuccess(DeviceStatus deviceStatus) {
                    Logger2.info("-----切换过程中，这里也执行了----");
                    // A null status leaves oldSsid unset and skips both the header and the list
                    // request.
                    if (deviceStatus == null) {
                        return;
                    }
                    oldSsid = deviceStatus.getSsid();
                    signalStrength = deviceStatus.getSignal_strength();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCurrentWifi();
                            requestWifiList();
                        }
                    });
                }

                @Override
                public void onResult(@NonNull QuecResult result) {
                    Logger2.info("获取设备状态信息失败");
                }
            });
        } else {
            showCurrentWifi();
            requestWifiList();
        }
    }

    @Override
    public void observeData() {
        // Each list emitted by loadWifiList goes through showWifiList, which replaces the adapter
        // contents.
        viewModel.wifiList.observe(this, this::showWifiList);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras the keys stay null and oldSsid stays empty, so loadCurrentWifi takes the
        // device-status path.
        if (extras == null) {
            return;
        }
        productKey = extras.getString("productKey");
        deviceKey = extras.getString("deviceKey");
        oldSsid = extras.getString("oldSsid");
        signalStrength = extras.getString("signal_strength");
        supportOnlineWifiScan = extras.getBoolean("supportOnlineWiFiScan");
    }

    /**
     * Acts on the dialog most recently built by showNoPwdConfirmDialog.
     */
    private void cancelConfirmDialog() {
        confirmDialog.cancel();
    }

    private void initAdapterData() {
        // This item is shown until the first list from the view model replaces the adapter data.
        wifiListAdapter.addData(WifiSignalHelper.createDefaultWifiItem());
    }

    /**
     * Shows the target network in the header with a loading icon, removes it from the list, and
     * starts the switch with a WifiChangeCallback. It then schedules a reconnect: after 1500 ms
     * the Wi-Fi log level is set if that channel is online. 500 ms later (2000 ms after the call),
     * the device stored as JSON in the cache is reconnected in auto send mode.
     */
    private void switchWifi(String ssid, String pwd, long rssi) {
        binding.currentLoadingIcon.setVisibility(View.VISIBLE);
        binding.icon.setVisibility(View.GONE);
        binding.nameText.setText(ssid);
        WifiSignalHelper.setSignalStrengthIcon(rssi, binding.wifiStrengthIcon);
        WifiApInfo wifiInfo = new WifiApInfo();
        wifiInfo.setSsid(ssid);
        wifiInfo.setRssi(rssi);
        // List.remove matches with WifiApInfo.equals, so a fresh object with the same SSID and
        // RSSI stands for the listed entry.
        wifiListAdapter.getData().remove(wifiInfo);
        wifiListAdapter.notifyDataSetChanged();

        showLoadingDialog(getString(R.string.quec_wifi_switch_loading));
        String chanelKey = productKey + "_" + deviceKey;
        // oldSsid is sent as the network being left. The callback keeps ssid, rssi and the key so
        // the result runnables can update the screen and check the channel.
        IotChannelController.getInstance().switchWifi(ssid, pwd, oldSsid, chanelKey, new WifiChangeCallback(QuecDeviceWifiListActivity.this, ssid, rssi, chanelKey));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean active = ChannelManager.getInstance().isChannelOnline(chanelKey, QuecIotChannelTypeMask.getChannelTypeWifi());
                if (active) {
                    IotChannelController.getInstance().setLogLevel(chanelKey, ChannelType.QuecIotChannelTypeWifi.getVal());
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CacheConfigManager manager = CacheConfigManager.getInstance();
                        String deviceJson = manager.getString("quecDeviceModel", "");
                        // With no cached device model, no reconnect is attempted.
                        if (TextUtils.isEmpty(deviceJson)) {
                            return;
                        }

                        QuecDeviceModel deviceModel = new Gson().fromJson(deviceJson, QuecDeviceModel.class);
                        IotChannelController.getInstance().connectDevice(QuecDeviceWifiListActivity.this, deviceModel, DataSendMode.QuecIotDataSendModeAuto);
                    }
                }, 500);
            }
        }, 1500);
    }

    /**
     * Builds a new popup on each call. Its onCancel handler carries the typed name and password on
     * to the switch, while onConfirm only dismisses.
     */
    private void showInputNamePop(final long rssi) {
        wifiInputNamePop = new QuecWifiInputNamePop(this, new DialogListener<QuecWifiInputNamePop>() {
            @Override
            public void onConfirm(QuecWifiInputNamePop pop) {
                pop.dismiss();

            }

            @Override
            public void onCancel(QuecWifiInputNamePop pop) {
                pop.dismiss();
                WifiApInfo wifiInfo = pop.getInput();
                // An empty password needs an extra confirmation before switching; a non-empty one
                // switches at once.
                if (TextUtils.isEmpty(wifiInfo.getPwd())) {
                    showNoPwdConfirmDialog(wifiInfo.getSsid(), wifiInfo.getPwd(), rssi);
                } else {
                    switchWifi(wifiInfo.getSsid(), wifiInfo.getPwd(), rssi);
                }

            }
        });
        if (!wifiInputNamePop.isShowing()) {
            wifiInputNamePop.showPopupWindow();
        }
    }


    /**
     * confirmDialog is replaced on every call, so cancelConfirmDialog and cancelAndSwitchWifi act
     * on the latest dialog. Continue closes it and switches; cancel only closes it.
     */
    private void showNoPwdConfirmDialog(String ssid, String pwd, long rssi) {
        confirmDialog = new CommonDialog(this);
        confirmDialog.setMessageText(getString(R.string.quec_wifi_no_pwd_tip));

        confirmDialog.setYesButton(getString(R.string.quec_smart_config_continue), () -> cancelAndSwitchWifi(ssid, pwd, rssi));
        confirmDialog.setNoButton(getString(R.string.quec_cancel), this::cancelConfirmDialog);
        confirmDialog.show();
    }

    private void cancelAndSwitchWifi(String ssid, String pwd, long rssi) {
        confirmDialog.cancel();
        switchWifi(ssid, pwd, rssi);
    }


    /**
     * The header and currentWifi follow oldSsid. The RSSI and signal icon are set only when
     * signalStrength is non-empty, which must be a decimal integer string: "-55" gives rssi -55,
     * and any other text makes Long.parseLong throw NumberFormatException.
     */
    private void showCurrentWifi() {
        binding.currentLoadingIcon.setVisibility(View.GONE);
        binding.icon.setVisibility(View.VISIBLE);
        binding.nameText.setText(oldSsid);
        currentWifi = new WifiApInfo();
        currentWifi.setSsid(oldSsid);
        if (!TextUtils.isEmpty(signalStrength)) {
            long rssi = Long.parseLong(signalStrength);
            currentWifi.setRssi(rssi);
            WifiSignalHelper.setSignalStrengthIcon(rssi, binding.wifiStrengthIcon);
        }
    }

    /**
     * The SSID comes from the tapped item, so only a password is asked for. As in
     * showInputNamePop, onCancel carries the input on to the switch.
     */
    private void showWifiInputPop(String ssid, final long rssi) {
        wifiInputPop = new QuecWifiInputPop(this, ssid, new DialogListener<QuecWifiInputPop>() {
            @Override
            public void onConfirm(QuecWifiInputPop pop) {
                pop.dismiss();
            }

            @Override
            public void onCancel(QuecWifiInputPop pop) {
                pop.dismiss();
                String pwd = pop.getInputText();
                if (TextUtils.isEmpty(pwd)) {
                    showNoPwdConfirmDialog(ssid, pwd, rssi);
                } else {
                    switchWifi(ssid, pwd, rssi);
                }
            }
        });
        if (!wifiInputPop.isShowing()) {
            wifiInputPop.showPopupWindow();
        }

    }

    /**
     * Called by ConnectStatusRunnable. The popup is built once and reused; its onCancel opens
     * device search through SmartConfigManager with argument 0.
     */
    final void showWifiChangeTimeoutPop() {
        if (wifiChangeTimeoutPop == null) {
            wifiChangeTimeoutPop = new QuecWifiChangeTimeoutPop(this, new DialogListener<QuecWifiChangeTimeoutPop>() {
                @Override
                public void onConfirm(QuecWifiChangeTimeoutPop pop) {
                    pop.dismiss();
                }

                @Override
                public void onCancel(QuecWifiChangeTimeoutPop pop) {
                    pop.dismiss();
                    SmartConfigManager.getInstance().jumpToDeviceSearch(QuecDeviceWifiListActivity.this, 0);
                }
            });
        }

        if (!wifiChangeTimeoutPop.isShowing()) {
            wifiChangeTimeoutPop.showPopupWindow();
        }
    }

    /**
     * Called by ConnectStatusRunnable. The popup is built once and reused, and both of its buttons
     * only dismiss it.
     */
    final void showWifiChangeFailurePop() {
        if (wifiChangeFailurePop == null) {
            wifiChangeFailurePop = new QuecWifiChangeFailurePop(this, new DialogListener<QuecWifiChangeFailurePop>() {
                @Override
                public void onConfirm(QuecWifiChangeFailurePop pop) {
                    pop.dismiss();
                }

                @Override
                public void onCancel(QuecWifiChangeFailurePop pop) {
                    pop.dismiss();
                }
            });
        }

        if (!wifiChangeFailurePop.isShowing()) {
            wifiChangeFailurePop.showPopupWindow();
        }
    }

    /**
     * Shown when neither the Wi-Fi nor the BLE channel is online. config carries this screen's
     * keys, current network and scan flag for the BLE path.
     */
    private void showConnectWifiBlePop(Context context) {
        WifiProvisionConfig config = new WifiProvisionConfig();
        config.setContext(context);
        config.setProductKey(productKey);
        config.setDeviceKey(deviceKey);
        config.setOldSsid(oldSsid);
        config.setSignal_strength(signalStrength);
        config.setSupportOnlineWiFiScan(supportOnlineWifiScan);
        connectWifiBlePop = new QuecConnectWifiBlePop(context, new DialogListener<QuecConnectWifiBlePop>() {
            @Override
            public void onConfirm(QuecConnectWifiBlePop pop) {
                pop.dismiss();

            }

            @Override
            public void onCancel(QuecConnectWifiBlePop pop) {
                pop.dismiss();
                int selectedType = pop.getSelectedType();
                CacheConfigManager manager = CacheConfigManager.getInstance();
                String deviceJson = manager.getString("quecDeviceModel", "");
                if (TextUtils.isEmpty(deviceJson)) {
                    return;
                }

                QuecDeviceModel quecDeviceModel = new Gson().fromJson(deviceJson, QuecDeviceModel.class);
                // selectedType 1 connects the Wi-Fi channel through BleWifiChannelHelper using the
                // cached device model. Any other value opens the system Wi-Fi settings. Nothing
                // happens when no device model is cached.
                if (selectedType == 1) {
                    new BleWifiChannelHelper().connectWifiChannel(context, quecDeviceModel, false, config);
                } else {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    context.startActivity(intent);
                }
            }
        });
        connectWifiBlePop.showPopupWindow();
    }

    /**
     * A null emission is ignored and leaves the list spinner visible.
     */
    private void showWifiList(List list) {
        if (list == null) {
            return;
        }

        wifiListAdapter.setNewData(list);
        binding.wifiListLoadingIcon.setVisibility(View.GONE);
    }

    /**
     * The spinner stays visible until showWifiList receives a non-null list.
     */
    private void requestWifiList() {
        binding.wifiListLoadingIcon.setVisibility(View.VISIBLE);
        viewModel.loadWifiList(productKey, deviceKey, oldSsid);
    }
}
