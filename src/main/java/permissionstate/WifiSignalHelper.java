/*
 * Maps an RSSI value to a Wi-Fi strength icon, using dark variants when the view's context is in
 * dark mode. Also builds the extra list entry for switching to another network. That entry carries
 * rssi 100, which setSignalStrengthIcon treats as a marker and hides the icon for.
 */
package permissionstate;

import android.view.View;
import android.widget.ImageView;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.wifiSwitch.module.R;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.iot.channel.kit.chanel.bean.WifiApInfo;

public class WifiSignalHelper {

    /*   *
     * 设置wifi信号强度图标
     *
     * @param rssi
     * @param wifiStrengthImageView*/
    public static void setSignalStrengthIcon(long rssi, ImageView wifiStrengthImageView) {
        boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(wifiStrengthImageView.getContext());
        // Bands are tested from weakest up, so a value takes the first bound it meets. For
        // example, -70 fails <= -80 but passes <= -60 and gets the 60 icon. Likewise, -40 gets the
        // 80 icon and -39 gets the 100 icon.
        if (rssi <= -100) {
            wifiStrengthImageView.setVisibility(View.VISIBLE);
            wifiStrengthImageView.setImageResource(isDarkMode ? R.mipmap.quec_wifi_strength_0_dark : R.mipmap.quec_wifi_strength_0);
        } else if (rssi <= -80) {
            wifiStrengthImageView.setVisibility(View.VISIBLE);
            wifiStrengthImageView.setImageResource(isDarkMode ? R.mipmap.quec_wifi_strength_40_dark : R.mipmap.quec_wifi_strength_40);
        } else if (rssi <= -60) {
            wifiStrengthImageView.setVisibility(View.VISIBLE);
            wifiStrengthImageView.setImageResource(isDarkMode ? R.mipmap.quec_wifi_strength_60_dark : R.mipmap.quec_wifi_strength_60);
        } else if (rssi <= -40) {
            wifiStrengthImageView.setVisibility(View.VISIBLE);
            wifiStrengthImageView.setImageResource(isDarkMode ? R.mipmap.quec_wifi_strength_80_dark : R.mipmap.quec_wifi_strength_80);
        } else if (rssi < 0) {
            wifiStrengthImageView.setVisibility(View.VISIBLE);
            wifiStrengthImageView.setImageResource(isDarkMode ? R.mipmap.quec_wifi_strength_100_dark : R.mipmap.quec_wifi_strength_100);
        } else if (rssi == 0) {
            wifiStrengthImageView.setVisibility(View.VISIBLE);
            wifiStrengthImageView.setImageResource(isDarkMode ? R.mipmap.quec_wifi_strength_0_dark : R.mipmap.quec_wifi_strength_0);
        } else if (rssi == 100) {
            //其它切换wifi
            wifiStrengthImageView.setVisibility(View.GONE);
        } else {
            // Any other positive value, for example 50, shows the full-strength icon.
            wifiStrengthImageView.setVisibility(View.VISIBLE);
            wifiStrengthImageView.setImageResource(isDarkMode ? R.mipmap.quec_wifi_strength_100_dark : R.mipmap.quec_wifi_strength_100);
        }
    }

    /**
     * 创建一个默认的wifi条目
     * @return
     */
    public static WifiApInfo createDefaultWifiItem() {
        WifiApInfo wifiApInfo = new WifiApInfo();
        wifiApInfo.setSsid(QuecBaseApp.getInstance().getString(R.string.quec_wifi_otherwise_switch) + "...");
        // 100 is the value that makes setSignalStrengthIcon hide the icon for this entry, so it
        // never collides with a real reading, which would be negative.
        wifiApInfo.setRssi(100L);
        wifiApInfo.setInput(true);
        return wifiApInfo;
    }
}
