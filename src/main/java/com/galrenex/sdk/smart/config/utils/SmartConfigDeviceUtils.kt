/*
 * Helpers for the BLE pairing flow that read cached settings, decide whether a scanned device is
 * ready, wait in a BLE scan for one specific device and build strings from device keys. Cache
 * reads go through CacheConfigManager with a fallback value, so a missing key gives that default
 * instead of nothing.
 */
package com.galrenex.sdk.smart.config.utils

import android.text.TextUtils
import ble.device.QuecBleDevice
import cache.CacheConfigManager
import com.galrenex.app.blesdk.v2.impl.BleManagerImpl
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.sdk.smart.config.bean.DeviceBindAddrBean
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import app.log.Logger2
import pairing.BleDeviceInfo
import java.util.Locale

object SmartConfigDeviceUtils {
    /**
     * Returns the string cached under QUEC_LOGIN_COUNTRY_MCC, or "460" when nothing is stored.
     */
    fun coununtryMcc() = CacheConfigManager.getInstance().getString(
        "QUEC_LOGIN_COUNTRY_MCC",
        "460"
    )

    fun isDeviceReady(pairDevice: BleDeviceInfo): Boolean {
        // A bitmask of exactly 4 counts as ready on its own. Otherwise only an explicit true
        // counts, so a false activeBluetooth is not ready.
        return if (pairDevice.bleDevice.capabilitiesBitmask == 4) {
            true
        } else {
            pairDevice.activeBluetooth == true
        }
    }

    suspend fun awaitBleDevice(productKey: String, deviceKey: String): QuecBleDevice? {
        // The scan callback can fire for many devices. The isActive check lets only the first
        // device matching both keys resume the continuation. The scan is stopped on that match and
        // again on cancellation. If no device matches, the call stays suspended until the
        // coroutine is cancelled.
        return suspendCancellableCoroutine { continuation ->
            // Resume with the first scanned device matching both keys
            BleManagerImpl.scanDevice({ bleDevice ->
                if (continuation.isActive && bleDevice.deviceKey == deviceKey && bleDevice.productKey == productKey) {
                    BleManagerImpl.stopScan()
                    continuation.resume(bleDevice)
                }
            })

            continuation.invokeOnCancellation {
                BleManagerImpl.stopScan()
                Logger2.info(
                    "QuecPairDeviceUtils",
                    "停止蓝牙扫描"
                )
            }
        }
    }

    fun getAddrByEndpoint(endpoint: Int): String? {
        val dataStr = CacheConfigManager.getInstance().getString(
            "QUEC_MQ_RE_STR",
            "{}"
        )
        // The parsed bean may be null, hence the safe calls below.
        val bean = GsonUtil.fromJsonObject(
            dataStr,
            DeviceBindAddrBean.DataDto::class.java
        )

        // Endpoints 0 and 1 both map to the TCP address, and any value outside 0 to 4 gives null.
        return when (endpoint) {
            0, 1 -> {
                bean?.tcpAddr
            }

            2 -> {
                bean?.pskAddr
            }

            3 -> {
                bean?.tlsAddr
            }

            4 -> {
                bean?.cerAddr
            }

            else -> null
        }
    }

    fun getDkSuffix(dk: String): String {
        // Takes the last four characters and upper-cases them in the default locale, e.g.
        // "ab12cd34" gives "_CD34". An empty input gives "".
        return if (TextUtils.isEmpty(dk)) {
            ""
        } else {
            "_${dk.substring(dk.length - 4).uppercase(Locale.getDefault())}"
        }
    }

    fun getDeviceUniqueKey(bleDevice: QuecBleDevice): String {
        // Joins the product key and the device key with an underscore, e.g. "p1" and "d9" give
        // "p1_d9".
        return "${bleDevice.productKey}_${bleDevice.deviceKey}"
    }
}
