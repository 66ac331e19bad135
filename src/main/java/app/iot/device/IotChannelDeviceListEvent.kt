/*
 * Carries a device model list, empty by default and possibly null.
 */
package app.iot.device

import com.galrenex.business.device.list.api.model.DeviceModel

data class IotChannelDeviceListEvent(
    val list: List<DeviceModel>? = mutableListOf()
)
