package wifi

import com.galrenex.sdk.iot.channel.kit.chanel.bean.WifiApInfo

/**
 * One row of the Wi-Fi re-provisioning list: an access point the device reports, whether it is
 * the network the phone is on, and the password saved for it (empty when none).
 */
data class WifiItem(
    var wifiInfo: WifiApInfo,
    var isCurrentPhoneWifi: Boolean = false,
    var password: String = "",
)
