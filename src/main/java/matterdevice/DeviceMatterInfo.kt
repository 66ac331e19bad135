package matterdevice

import com.galrenex.basic.common.entity.QuecMatterInfo

/**
 * A device's Matter info together with the keys of the device it belongs to (what
 * MatterInfoMapper.toMatterInfo makes of a device model).
 */
class DeviceMatterInfo(val productKey: String?, val deviceKey: String?, val matterInfo: QuecMatterInfo)
