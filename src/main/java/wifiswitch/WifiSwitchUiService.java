/*
 * Gets a device ready for a Wi-Fi switch from its panel. If a Wi-Fi or BLE channel keyed
 * "productKey_deviceKey" is already online, it opens the Wi-Fi list at once, or does nothing when
 * the caller only wants a connection. Otherwise it shows a popup asking how to reach the device.
 * The popup's cancel handler reads the cached device model and then either hands off to
 * BleWifiChannelHelper or opens the system Wi-Fi settings. Sub-device keys are replaced by the
 * gateway's keys before anything else.
 */
package wifiswitch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.business.wifiSwitch.module.ui.dialog.QuecConnectWifiBlePop;
import com.galrenex.sdk.iot.channel.kit.ChannelManager;
import com.galrenex.sdk.iot.channel.kit.constaint.QuecIotChannelTypeMask;

import app.dialog.DialogListener;
import cache.CacheConfigManager;
import device.wifi.WifiProvisionConfig;
import permissionstate.BleWifiChannelHelper;
import permissionstate.WifiListRouter;
import service.ServiceManager;
import serviceapi.BaseService;

/**
 * Wi-Fi switch UI service ("QUEC_WIFI_SWITCHWIFI_SWITCH_UI_SERVICE", registered by QuecWifiSwitchRouteRegister):
 * opens a device's Wi-Fi list from its panel. The list needs a local channel to the device (Wi-Fi or BLE); without
 * one the user picks how to reach it first (Bluetooth, or the phone's Wi-Fi settings).
 */
public class WifiSwitchUiService implements BaseService {

    /**
     * Looks the service up by its registered name on every call rather than caching it here.
     */
    public static WifiSwitchUiService getInstance() {
        return ServiceManager.getInstance().getService(QuecBaseApp.getInstance(), "QUEC_WIFI_SWITCHWIFI_SWITCH_UI_SERVICE");
    }

    /**
     * There is nothing to prepare; all the work happens per call of showSwitchDialog.
     */
    @Override
    public void init(@NonNull Context context) {
    }

    /**
     * @param isWifiList open the Wi-Fi list once a channel is up (else only connect)
     */
    public void showSwitchDialog(Activity activity, String productKey, String deviceKey, String gatewayDk, String gatewayPk, boolean isWifiList) {
        // A sub-device is on the network through its gateway: the gateway's Wi-Fi is the one to switch
        if (!TextUtils.isEmpty(gatewayPk) && !TextUtils.isEmpty(gatewayDk)) {
            // Both gateway keys must be non-empty. With only one of them, the device's own keys
            // stay in place.
            productKey = gatewayPk;
            deviceKey = gatewayDk;
        }
        WifiProvisionConfig config = new WifiProvisionConfig();
        config.setContext(activity);
        config.setProductKey(productKey);
        config.setDeviceKey(deviceKey);
        // For example, productKey "pk1" and deviceKey "dk1" give "pk1_dk1", the key that
        // ChannelManager is asked about below.
        String channelKey = productKey + "_" + deviceKey;
        ChannelManager channelManager = ChannelManager.getInstance();
        // Either local transport is enough. Wi-Fi is checked first, so BLE is only queried when
        // Wi-Fi is offline.
        if (channelManager.isChannelOnline(channelKey, QuecIotChannelTypeMask.getChannelTypeWifi())
                || channelManager.isChannelOnline(channelKey, QuecIotChannelTypeMask.getChannelTypeBle())) {
            if (isWifiList) {
                WifiListRouter.navigateToWifiList(config);
            }
            return;
        }
        new QuecConnectWifiBlePop(activity, new DialogListener<QuecConnectWifiBlePop>() {
            @Override
            public void onConfirm(QuecConnectWifiBlePop pop) {
                // Confirm only closes the popup. The user's connection choice is acted on in
                // onCancel.
                pop.dismiss();
            }

            @Override
            public void onCancel(QuecConnectWifiBlePop pop) {
                // Dismissed first, so the popup closes even on the early return below.
                pop.dismiss();
                // The device opened in the panel; without it there is nothing to connect to
                String deviceJson = CacheConfigManager.getInstance().getString("quecDeviceModel", "");
                if (TextUtils.isEmpty(deviceJson)) {
                    return;
                }
                // Gson rebuilds the model from the JSON stored under "quecDeviceModel". It goes
                // only to the Bluetooth path.
                QuecDeviceModel deviceModel = new Gson().fromJson(deviceJson, QuecDeviceModel.class);
                // 1: over Bluetooth; else the phone joins the device's network in the system Wi-Fi settings
                if (pop.getSelectedType() == 1) {
                    // Passes isWifiList and config on unchanged, so the Bluetooth path targets the
                    // same keys (the gateway's, for a sub-device) with the same list choice.
                    new BleWifiChannelHelper().connectWifiChannel(activity, deviceModel, isWifiList, config);
                } else {
                    // Only opens the settings screen. No callback here resumes the flow once the
                    // phone has joined.
                    activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            }
        }).showPopupWindow();
    }
}
