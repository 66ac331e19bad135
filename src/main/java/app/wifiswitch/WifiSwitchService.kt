package app.wifiswitch

import android.app.Activity
import android.os.Bundle
import app.log.Logger2
import app.router.RouteManager

/**
 * Opens the Wi-Fi switch page of a device (the route QuecWifiSwitchRouteRegister registers).
 */
class WifiSwitchService private constructor() {

    companion object {
        private val instance = WifiSwitchService()

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * @param isWifiList the device can scan the Wi-Fi networks around it and list them
     */
    fun showSwitchDialog(
        activity: Activity?, productKey: String?, deviceKey: String?,
        gatewayDk: String?, gatewayPk: String?, isWifiList: Boolean
    ) {
        if (activity == null || activity.isFinishing) {
            Logger2.error("WifiSwitchService", "no activity to open the Wi-Fi switch page")
            return
        }
        val bundle = Bundle()
        bundle.putString("productKey", productKey)
        bundle.putString("deviceKey", deviceKey)
        bundle.putString("gatewayDk", gatewayDk)
        bundle.putString("gatewayPk", gatewayPk)
        bundle.putBoolean("supportOnlineWiFiScan", isWifiList)
        RouteManager.getInstance().navigate(activity, "QUEC_WIFI_SWITCHWIFI_LIST_UI_PAGE", bundle)
    }
}
