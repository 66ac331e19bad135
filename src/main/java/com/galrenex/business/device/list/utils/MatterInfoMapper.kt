/*
 * Copies a device model and its optional Matter metadata into a new QuecMatterInfo. The result is
 * then wrapped with the model's own product and device keys as a DeviceMatterInfo, and the object
 * keeps no state between calls.
 */
package com.galrenex.business.device.list.utils

import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecMatterExtra
import com.galrenex.basic.common.entity.QuecMatterInfo as MatterInfo
import com.galrenex.basic.common.entity.QuecOnlineStatus
import matterdevice.DeviceMatterInfo

/**
 * QuecDeviceModel → MatterInfo 映射工具类
 */
@Suppress("unused")
object MatterInfoMapper {

    /**
     * 转换 QuecDeviceModel 到 MatterInfo，并与 productKey、deviceKey 一起包装为 DeviceMatterInfo 返回
     */
    fun toMatterInfo(deviceModel: QuecDeviceModel): DeviceMatterInfo {
        val matterInfo = MatterInfo()

        // 基础标识字段
        matterInfo.productKey = deviceModel.productKey
        matterInfo.deviceKey = deviceModel.deviceKey

        // === Matter元信息字段 ===
        val model = deviceModel.matterMeta
        // Without Matter metadata, only the two keys taken from deviceModel are filled in.
        if (model != null) {
            matterInfo.matterProductId = model.matterProductId
            matterInfo.matterVersion = model.matterVersion
            matterInfo.discriminator = model.discriminator
            matterInfo.isNative = model.isNative
            matterInfo.isMatter = model.isMatter
            matterInfo.deviceKey = model.deviceKey
            // When metadata exists, its keys replace the ones set from deviceModel above. The
            // wrapper returned at the end still takes deviceModel's keys, so the inner and outer
            // keys can differ.
            matterInfo.productKey = model.productKey
            matterInfo.nodeIdStr = model.nodeIdStr

            // 在线状态
            val onlineStatus = QuecOnlineStatus()
            // A fresh status object is always built here. A null source status gives offline, with
            // onlineTime and checkTime both 0L.
            onlineStatus.isOnline = model.onlineStatus?.isOnline ?: false
            onlineStatus.onlineTime = model.onlineStatus?.onlineTime ?: 0L
            onlineStatus.checkTime = model.onlineStatus?.checkTime ?: 0L
            matterInfo.onlineStatus = onlineStatus

            // 扩展信息
            matterInfo.extra = model.extra
            matterInfo.deviceType = model.deviceType

            // 扩展数据
            model.extraData?.let {
                val ed = QuecMatterExtra()
                ed.version = it.version
                ed.deviceType = it.deviceType
                ed.endPointCount = it.endPointCount
                matterInfo.extraData = ed
            }
        }

        return DeviceMatterInfo(deviceModel.productKey, deviceModel.deviceKey, matterInfo)
    }

}
