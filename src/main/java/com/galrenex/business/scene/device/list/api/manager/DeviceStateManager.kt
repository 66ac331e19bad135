/*
 * Registers device models with the IoT channel controller and keeps them in a set. addDevices
 * stores the models, then converts each one to a QuecDeviceModel and starts them all with the
 * stored state callback. While converting, each Matter device that has Matter info gets its CAT
 * entries copied into a new Matter info object, which is handed to the MatterCallback from the
 * service locator.
 */
package com.galrenex.business.scene.device.list.api.manager

import androidx.lifecycle.DefaultLifecycleObserver

import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.business.device.list.api.model.DeviceModel
import com.galrenex.basic.common.entity.QuecMatterInfo as MatterInfo

import com.galrenex.sdk.iot.channel.kit.chanel.ChannelEventListener as DeviceStateCallback

import app.iot.IotChannelController

import com.galrenex.basic.common.entity.QuecMatterCat as MatterCatInfo

import registry.MatterCallback
import registry.ServiceLocator

class DeviceStateManager : DefaultLifecycleObserver {
    private var stateCallback: DeviceStateCallback? = null
    /**
     * Being a set, equal models are kept once here, but startDevices still receives every model in
     * the input list.
     */
    private val devices: MutableSet<DeviceModel> = mutableSetOf()
    private fun convertToQuecModels(list: List<DeviceModel>): List<QuecDeviceModel> {
        val quecModels: MutableList<QuecDeviceModel> = ArrayList()
        for (deviceModel in list) {
            // Matter devices hand their CAT entries to the Matter service before conversion
            if (deviceModel.isMatter == 1 && null != deviceModel.matterInfo) {
                ServiceLocator.get(MatterCallback::class.java).onMatterInfo(
                    MatterInfo().apply {
                        // A null catList maps to a null list, so the callback gets Matter info
                        // without CAT entries.
                        catList = deviceModel.matterInfo?.catList?.map { quecMatterCat ->
                            MatterCatInfo().apply {
                                privilege = quecMatterCat.privilege
                                cat = quecMatterCat.cat
                            }
                        }
                    }
                )
            }
            // Every model is converted, Matter or not, so the result has the input's size and
            // order.
            quecModels.add(deviceModel.toQuecDeviceModel())
        }
        return quecModels
    }

    fun addDevices(deviceModels: List<DeviceModel>) {
        devices.addAll(deviceModels)
        IotChannelController.getInstance()
            .startDevices(QuecBaseApp.getInstance(), convertToQuecModels(deviceModels), stateCallback)
    }
}
