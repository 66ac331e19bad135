/*
 * Copies fields from newDevice onto device so that only fields carrying a value overwrite. Fields
 * checked with isNullOrEmpty count as carrying a value when neither null nor empty, numbers when
 * above zero, and the three object fields when not null. Fields that newDevice leaves blank keep
 * device's current value, so nothing is ever cleared through this path.
 */
package app.connect

import com.galrenex.basic.common.entity.QuecDeviceModel

object DeviceMerger {
    /**
     * device is changed in place and nothing is returned, so callers keep using their own
     * reference.
     */
    fun mergeDevice(device: QuecDeviceModel, newDevice: QuecDeviceModel) {
        // Example: device.productKey "a" with newDevice.productKey "" or null stays "a"; "b"
        // replaces it.
        if (!newDevice.productKey.isNullOrEmpty()) device.productKey = newDevice.productKey
        if (!newDevice.deviceKey.isNullOrEmpty()) device.deviceKey = newDevice.deviceKey
        if (!newDevice.random.isNullOrEmpty()) device.random = newDevice.random
        if (!newDevice.verified.isNullOrEmpty()) device.verified = newDevice.verified
        if (!newDevice.deviceName.isNullOrEmpty()) device.deviceName = newDevice.deviceName
        if (!newDevice.productIcon.isNullOrEmpty()) device.productIcon = newDevice.productIcon
        if (!newDevice.ip.isNullOrEmpty()) device.ip = newDevice.ip
        if (!newDevice.firstItemCode.isNullOrEmpty()) device.firstItemCode = newDevice.firstItemCode
        if (!newDevice.firstItemName.isNullOrEmpty()) device.firstItemName = newDevice.firstItemName
        if (!newDevice.secondItemName.isNullOrEmpty()) device.secondItemName =
            newDevice.secondItemName
        if (!newDevice.secondItemCode.isNullOrEmpty()) device.secondItemCode =
            newDevice.secondItemCode
        if (!newDevice.lowPowerCache.isNullOrEmpty()) device.lowPowerCache =
            newDevice.lowPowerCache
        if (!newDevice.accessType.isNullOrEmpty()) device.accessType = newDevice.accessType
        // Time fields here are checked only for presence, never compared, so an older non-empty
        // activeTime still overwrites a newer one.
        if (!newDevice.activeTime.isNullOrEmpty()) device.activeTime = newDevice.activeTime
        if (!newDevice.authCode.isNullOrEmpty()) device.authCode = newDevice.authCode
        if (!newDevice.authKey.isNullOrEmpty()) device.authKey = newDevice.authKey
        if (!newDevice.bindType.isNullOrEmpty()) device.bindType = newDevice.bindType
        if (!newDevice.btPwd.isNullOrEmpty()) device.btPwd = newDevice.btPwd
        if (!newDevice.deviceBindTime.isNullOrEmpty()) device.deviceBindTime =
            newDevice.deviceBindTime
        if (!newDevice.deviceCreateTime.isNullOrEmpty()) device.deviceCreateTime =
            newDevice.deviceCreateTime
        // deviceStatus follows the same rule, so an empty status never wipes a known one.
        if (!newDevice.deviceStatus.isNullOrEmpty()) device.deviceStatus = newDevice.deviceStatus
        if (!newDevice.invaildTime.isNullOrEmpty()) device.invaildTime = newDevice.invaildTime
        if (!newDevice.lastConnTime.isNullOrEmpty()) device.lastConnTime = newDevice.lastConnTime
        if (!newDevice.lastOfflineTime.isNullOrEmpty()) device.lastOfflineTime =
            newDevice.lastOfflineTime
        if (!newDevice.locateType.isNullOrEmpty()) device.locateType = newDevice.locateType
        if (!newDevice.logoImage.isNullOrEmpty()) device.logoImage = newDevice.logoImage
        if (!newDevice.networkType.isNullOrEmpty()) device.networkType = newDevice.networkType
        if (!newDevice.ownerUid.isNullOrEmpty()) device.ownerUid = newDevice.ownerUid
        if (!newDevice.phone.isNullOrEmpty()) device.phone = newDevice.phone
        if (!newDevice.productName.isNullOrEmpty()) device.productName = newDevice.productName
        if (!newDevice.protocol.isNullOrEmpty()) device.protocol = newDevice.protocol
        if (!newDevice.shareCode.isNullOrEmpty()) device.shareCode = newDevice.shareCode
        if (!newDevice.signalStrength.isNullOrEmpty()) device.signalStrength =
            newDevice.signalStrength
        if (!newDevice.sn.isNullOrEmpty()) device.sn = newDevice.sn
        if (!newDevice.uid.isNullOrEmpty()) device.uid = newDevice.uid
        if (!newDevice.userName.isNullOrEmpty()) device.userName = newDevice.userName
        if (!newDevice.bindingCode.isNullOrEmpty()) device.bindingCode = newDevice.bindingCode
        if (!newDevice.deviceTag.isNullOrEmpty()) device.deviceTag = newDevice.deviceTag
        if (!newDevice.gdid.isNullOrEmpty()) device.gdid = newDevice.gdid
        
        // A value of 0 or below is treated as absent: port 0 keeps the old port, while 8080
        // overwrites it.
        if (newDevice.capabilitiesBitmask > 0)  device.capabilitiesBitmask = newDevice.capabilitiesBitmask
        if (newDevice.btLastUseTime > 0)  device.btLastUseTime = newDevice.btLastUseTime
        if (newDevice.port > 0)  device.port = newDevice.port
        // Because only positive values are copied, a lower positive version still replaces a
        // higher one.
        if (newDevice.version > 0)  device.version = newDevice.version
        if (newDevice.deviceType > 0)  device.deviceType = newDevice.deviceType
        // Object fields replace the whole reference when non-null; their contents are not merged.
        if (newDevice.extras != null)  device.extras = newDevice.extras
        // matterMeta and matterInfo are checked separately, so one can be replaced while the other
        // keeps its old reference.
        if (newDevice.matterMeta != null)  device.matterMeta = newDevice.matterMeta
        if (newDevice.matterInfo != null)  device.matterInfo = newDevice.matterInfo
    }
}
