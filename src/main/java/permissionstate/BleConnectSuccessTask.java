/*
 * Checks on the UI thread whether the device's BLE channel is connected. If it is, the task closes
 * the loading indicator, shows a success toast, optionally opens the Wi-Fi list page and stops the
 * countdown. When the channel is not connected it does nothing, leaving later ticks or the timeout
 * task to decide.
 */
package permissionstate;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.wifiSwitch.module.R;
import com.galrenex.sdk.iot.channel.kit.ChannelManager;
import com.galrenex.sdk.iot.channel.kit.constaint.QuecIotChannelTypeMask;
import com.galrenex.sdk.mvvm.activity.QuecBaseCommonActivity;
import app.log.Logger2;
import app.toast.ToastUtils2;

class BleConnectSuccessTask implements Runnable {
    final BleConnectCountDownTimer timer;

    BleConnectSuccessTask(BleConnectCountDownTimer bleConnectCountDownTimer) {
        this.timer = bleConnectCountDownTimer;
    }

    @Override
    public void run() {
        if (ChannelManager.getInstance().isChannelConnected(timer.model.getChannelId(), QuecIotChannelTypeMask.getChannelTypeBle())) {
            ((QuecBaseCommonActivity) timer.context).dismissLoading(false);
            ToastUtils2.showSuccess(QuecBaseApp.getInstance().getString(R.string.quec_wifi_channel_ble_success));
            if (timer.showWifiList) {
                WifiListRouter.navigateToWifiList(timer.config);
            }


            Logger2.info("蓝牙通道连接成功");
            // Cancelling here stops later ticks from repeating the toast and navigation, and stops
            // onFinish from running.
            if (timer.helper.connectTimer != null) {
                timer.helper.connectTimer.cancel();
            }
        }
    }
}
