/*
 * Polls a device's BLE channel until a countdown ends. Each tick posts a success check to the
 * activity's UI thread, and the finish posts a timeout check. Either path cancels the helper's
 * shared connectTimer.
 */
package permissionstate;

import android.content.Context;
import android.os.CountDownTimer;

import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.sdk.mvvm.activity.QuecBaseCommonActivity;
import device.wifi.WifiProvisionConfig;

class BleConnectCountDownTimer extends CountDownTimer {
    final BleWifiChannelHelper helper;
    final Context context;
    final QuecDeviceModel model;
    final boolean showWifiList;
    final WifiProvisionConfig config;

    /**
     * The context must be a QuecBaseCommonActivity, because both callbacks cast it to post their
     * work on its UI thread.
     */
    BleConnectCountDownTimer(BleWifiChannelHelper helper, long millisInFuture, long countDownInterval, Context context, QuecDeviceModel deviceModel, boolean showWifiList, WifiProvisionConfig wifiProvisionConfig) {
        super(millisInFuture, countDownInterval);
        this.helper = helper;
        this.context = context;
        this.model = deviceModel;
        this.showWifiList = showWifiList;
        this.config = wifiProvisionConfig;
    }

    @Override
    public void onFinish() {
        ((QuecBaseCommonActivity) context).runOnUiThread(new BleConnectTimeoutTask(this));
        // BleConnectSuccessTask may already have cancelled this same timer. The null check only
        // guards a helper whose field is unset.
        if (helper.connectTimer != null) {
            helper.connectTimer.cancel();
        }
    }

    /**
     * Each tick rechecks the connection state instead of waiting for a callback. With the helper's
     * 30000/3000 setup, that is every 3000 ms.
     */
    @Override
    public void onTick(long l) {
        ((QuecBaseCommonActivity) context).runOnUiThread(new BleConnectSuccessTask(this));
    }
}
