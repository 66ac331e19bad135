/*
 * Reads device state from a JSON device-model string and from local caches to decide OTA upgrade
 * status, upgrade eligibility, online status, the bound flag and whether binding is allowed in the
 * current family. When the JSON cannot be parsed, the error is logged through Logger2 and the
 * method returns a fixed default instead of throwing.
 */
package ota

import android.text.TextUtils
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo
import com.galrenex.sdk.ota.upgrade.v2.QuecCloudOtaStateManager
import cache.CacheConfigManager
import device.client.DeviceClient
import app.log.Logger2
import org.json.JSONException
import org.json.JSONObject

object OtaUtils {

    private const val TAG = "QuecOtaUtils"

    fun isUpgrading(deviceModel: String?): Boolean {
        if (TextUtils.isEmpty(deviceModel)) {
            return false
        }
        try {
            //{"onlineStatus":1,"upgradeStatus":-1,"userConfirmStatus":-1 }
            JSONObject(deviceModel).run {
                val onlineStatus = optInt("onlineStatus", -1)
                val upgradeStatus = optInt("upgradeStatus", -1)
                val userConfirmStatus = optInt("userConfirmStatus", -1)
                // A missing onlineStatus reads as -1, so only an explicit 0 means offline; e.g.
                // {onlineStatus:-1, upgradeStatus:0, userConfirmStatus:1} gives true through the
                // user-confirmed branch.
                return onlineStatus != 0 && (upgradeStatus == 1 || (userConfirmStatus == 1 && upgradeStatus == 0))
            }
        } catch (jsonException: JSONException) {
            Logger2.error(TAG, jsonException.message)
        }
        return  false
    }

    fun isUpgradable(info: QuecOtaInfo): Boolean {
        return isUpgradableStatus(info.productKey, info.deviceKey, info.deviceStatus, info.userConfirmStatus)
    }

    /**
     * - 方式一【在线】：
     *  1. deviceStatus == 1 时允许升级
     * - 方式二【离线】：
     *  - userConfirmStatus == 1 且 deviceStatus == 0，且缓存中没有蓝牙升级状态时允许升级
     */
    fun isUpgradableStatus(pk: String, dk: String, deviceStatus: Int?, userConfirmStatus: Int?): Boolean {
        return when {
            deviceStatus == 1 -> true
            userConfirmStatus == 1 && deviceStatus == 0 -> {
                // The offline, user-confirmed path is allowed only when no BLE OTA status is
                // cached for this pk and dk; a null deviceStatus matches neither branch and gives
                // false.
                return TextUtils.isEmpty(QuecCloudOtaStateManager.getBleOtaStatus(pk, dk))
            }
            else -> false
        }
    }

    /**
     * 缓存中的设备连接状态是否带有绑定标志
     */
    fun isBoundInCache(pk: String, dk: String): Boolean {
        val iotChannel = DeviceClient.getOrLoadClient("${pk}_${dk}")
        // Bit 0 of the client's connection state is the bound flag; with no client the state
        // counts as 0, so the result is false, while a state of 3 gives true.
        return ((iotChannel?.getConnectionState() ?: 0) and 1) == 1
    }

    fun isOnline(deviceModel: String?): Boolean {
        try {
            // Any onlineStatus other than an explicit 0 counts as online, including a missing key.
            return if (TextUtils.isEmpty(deviceModel)) false else JSONObject(deviceModel).optInt("onlineStatus", -1) != 0
        } catch (jsonException: JSONException) {
            Logger2.error(TAG, jsonException.message)
        }
        return false
    }

    /**
     * 是否在家庭中绑定设备
     * @return true - 允许；false - 不允许
     */
    fun canBindInFamily(deviceModel: String): Boolean {
        // An empty model puts no restriction on binding.
        if (TextUtils.isEmpty(deviceModel)) {
            return true
        }
        //有家庭且 familyRole 为 3 时，bindMode 为 2 的设备不能绑定

        val familyId =
            CacheConfigManager.getInstance().getString("familyId", "")
        if (familyId.isNotBlank()) {
            val familyRole = CacheConfigManager.getInstance().getInt(
                "familyRole", -1
            )
            if (familyRole != null) {
                if (familyRole == 3) {

                    var bindMode = -1
                    try {
                        val jsonObject = JSONObject(deviceModel)
                        bindMode = jsonObject.optInt("bindMode", -1)
                    } catch (e: JSONException) {
                        Logger2.error(TAG, e.message)
                    }
                    // Only a family role of 3 together with a bindMode of 2 refuses binding;
                    // unparseable JSON leaves bindMode at -1, so binding is allowed.
                    if (bindMode == 2) {
                        return false
                    }
                }
            }
        }
        return true
    }
}
