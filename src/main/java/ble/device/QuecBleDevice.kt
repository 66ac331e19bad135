/*
 * Models a scanned Bluetooth device and builds it from either its advertised name or its
 * advertised payload. The companion factories pick the path. fromBleName handles devices that send
 * no vendor data and whose name starts with "QUEC_BLE", and marks them as old. fromData decodes a
 * payload of at least 21 bytes through BleInfo. description decodes the stored data again on each
 * read. equals and hashCode are written by hand so that both byte arrays are compared by content.
 */
package ble.device

import android.text.TextUtils
import com.galrenex.basic.common.utils.ByteArrayUtils

/**
 * 蓝牙设备
 */
data class QuecBleDevice(val id: String,
                         val name: String = "",
                         val version: String = "",
                         var productKey: String,
                         var deviceKey: String,
                         val mac: String,
                         val deviceStatus: Int,
                         val tag: String,
                         val isClDk: Boolean,
                         val isWifiConfig: Boolean,
                         val isBind: Boolean,
                         val isEnableBind: Boolean,
                         val capabilitiesBitmask: Int,
                         val endpointType: Int,
                         val isOldDevice: Boolean = false,
                         val data : ByteArray = ByteArray(0),
                         val customData : ByteArray? = null) {

    /**
     * 产品Key + 设备Key
     */
    fun getProductDeviceKey():String = "${productKey}_${deviceKey}"

    /**
     * Decodes data through BleInfo on every read. A hex dump of customData is appended only when
     * it is non-null; otherwise nothing is added.
     */
    val description: String
        get() {
            val describe = BleInfo.decode(data).describe()
            return describe + (customData?.let { ", customData: ${ByteArrayUtils.toHexString(it)}"} ?: "")
        }

    companion object Factory {
        /**
         * Returns null whenever data is non-null and non-empty, so devices with vendor data go
         * through fromData instead. Null data or an empty array falls through to the name check.
         */
        fun fromBleName(name: String, mac: String, data: ByteArray?) : QuecBleDevice? {
            //有厂商自定义数据时不从蓝牙名称中解析
            if(data != null && data.isNotEmpty()) {
                return null
            }
            // A matching name gives a device whose id is the mac, with empty keys, status 0, every
            // flag false and isOldDevice true; data keeps its empty default.
            if(!TextUtils.isEmpty(name) && name.startsWith("QUEC_BLE")) {
              return QuecBleDevice(name = name,
                                   id = mac,
                                   version = "",
                                   productKey = "",
                                   deviceKey = "",
                                   mac = mac,
                                   deviceStatus = 0,
                                   tag = "",
                                   isClDk = false,
                                   isWifiConfig = false,
                                   isBind = false,
                                   isEnableBind = false,
                                   capabilitiesBitmask = 0,
                                   endpointType = 0,
                                   isOldDevice = true)
            }
            // Any other name, including an empty one, gives no device.
            return null
        }

        /**
         * A payload shorter than 21 bytes returns null; for example, 20 bytes is rejected. Like
         * fromBleName, this sets id to the mac.
         */
        fun fromData(name: String, mac: String, data: ByteArray, customData: ByteArray?) :QuecBleDevice?{
            //数据不足21字节时无法解析
            if (data.size < 21) {
                return null
            }
            val bleInfo = BleInfo.decode(data)

            // Keys, tag, flags and bitmasks come from the decoded BleInfo, and version becomes its
            // string form. The raw data and customData are kept so description can decode them
            // again later.
            return QuecBleDevice(name = name,
                    mac = mac,
                    id = mac,
                    deviceKey = bleInfo.dk,
                    productKey = bleInfo.pk,
                    version = bleInfo.version.toString(),
                    deviceStatus = bleInfo.getBindStatus(),
                    tag = bleInfo.tag,
                    isClDk = bleInfo.isClDk(),
                    isWifiConfig = bleInfo.isWifiConfig(),
                    isBind = bleInfo.isBind(),
                    isEnableBind = bleInfo.isEnableBind(),
                    capabilitiesBitmask  = bleInfo.getCapabilitiesBitmask(),
                    endpointType = bleInfo.getEndpointType(),
                    data = data,
                    customData = customData)
        }
    }

    /**
     * Replaces the data-class default, which would compare ByteArray fields by reference. Here
     * every field must match, and data and customData are compared by contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as QuecBleDevice

        if (id != other.id) return false
        if (name != other.name) return false
        if (version != other.version) return false
        if (productKey != other.productKey) return false
        if (deviceKey != other.deviceKey) return false
        if (mac != other.mac) return false
        if (deviceStatus != other.deviceStatus) return false
        if (tag != other.tag) return false
        if (isClDk != other.isClDk) return false
        if (isWifiConfig != other.isWifiConfig) return false
        if (isBind != other.isBind) return false
        if (isEnableBind != other.isEnableBind) return false
        if (capabilitiesBitmask != other.capabilitiesBitmask) return false
        if (endpointType != other.endpointType) return false
        if (isOldDevice != other.isOldDevice) return false
        if (!data.contentEquals(other.data)) return false
        // Two null customData values are equal. If only one side is null, the devices differ.
        if (customData != null) {
            if (other.customData == null) return false
            if (!customData.contentEquals(other.customData)) return false
        } else if (other.customData != null) return false

        return true
    }

    /**
     * Mirrors equals by using contentHashCode for the arrays, with 0 for a null customData.
     * productKey and deviceKey are var and feed this hash, so changing them after the device is
     * stored in a hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + productKey.hashCode()
        result = 31 * result + deviceKey.hashCode()
        result = 31 * result + mac.hashCode()
        result = 31 * result + deviceStatus
        result = 31 * result + tag.hashCode()
        result = 31 * result + isClDk.hashCode()
        result = 31 * result + isWifiConfig.hashCode()
        result = 31 * result + isBind.hashCode()
        result = 31 * result + isEnableBind.hashCode()
        result = 31 * result + capabilitiesBitmask
        result = 31 * result + endpointType
        result = 31 * result + isOldDevice.hashCode()
        result = 31 * result + data.contentHashCode()
        result = 31 * result + (customData?.contentHashCode() ?: 0)
        return result
    }
}
