package permissionstate;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.wifiSwitch.module.R;
import com.galrenex.sdk.iot.channel.kit.ChannelManager;
import com.galrenex.sdk.iot.channel.kit.constaint.QuecIotChannelTypeMask;
import com.galrenex.sdk.mvvm.activity.QuecBaseCommonActivity;
import app.toast.ToastUtils2;

/**
 * Runs on the UI thread when the 30-second timer ends. It reports failure only if the BLE channel
 * is still not connected; otherwise (connected after the last tick) it reports success as a tick
 * would have.
 */
class BleConnectTimeoutTask implements Runnable {
    final BleConnectCountDownTimer timer;

    BleConnectTimeoutTask(BleConnectCountDownTimer bleTimer) {
        this.timer = bleTimer;
    }

    @Override
    public void run() {
        if (!ChannelManager.getInstance().isChannelConnected(timer.model.getChannelId(), QuecIotChannelTypeMask.getChannelTypeBle())) {
            ((QuecBaseCommonActivity) timer.context).dismissLoading(false);
            ToastUtils2.showError(QuecBaseApp.getInstance().getString(R.string.quec_smart_config_ble_connect_failed));


        } else {
            new BleConnectSuccessTask(timer).run();
        }
    }
}
