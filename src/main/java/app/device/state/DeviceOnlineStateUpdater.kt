/*
 * Writes each device's channel state into the device objects of a list. The state comes from the
 * IotChannelController singleton, looked up by a key built from the device's product and device
 * keys.
 */
package app.device.state

import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.business.device.list.api.model.DeviceModel
import app.iot.IotChannelController

object DeviceOnlineStateUpdater {

    @JvmStatic
    fun updateOnlineState(list: MutableList<out DeviceModel>?) {
        // A null or empty list is left alone, so nothing is queried.
        if(!list.isNullOrEmpty()){
            list.forEach {
                // Every element must really be a QuecDeviceModel, or this cast throws
                // ClassCastException.
                val deviceInfo = it as QuecDeviceModel
                // The lookup key is productKey, an underscore, then deviceKey, so product "p1" and
                // device "d9" give "p1_d9".
                deviceInfo.setOnlineChannelState(
                    IotChannelController.getInstance().getChannelStatus(
                        deviceInfo.productKey + "_" + deviceInfo.deviceKey
                    )
                )
            }
        }
    }
}
