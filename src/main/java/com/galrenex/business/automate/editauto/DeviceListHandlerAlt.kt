/*
 * Turns a picked device list into an action edit result intent, which it sends to the activity's
 * view model.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.business.scene.device.list.api.bean.QuecSelecteDeviceModel

internal class DeviceListHandlerAlt(private val activity: EditAutoActivity) : Function1<List<QuecSelecteDeviceModel>, Unit> {
    override fun invoke(p1: List<QuecSelecteDeviceModel>) {
        // confirmOrCancel is false only for an empty list; action is left null, and the devices
        // are carried in data.
        activity.viewModel.sendIntent(
            ActionEditResultIntent(
                2,
                action = null,
                confirmOrCancel = !p1.isEmpty(),
                data = p1,
            )
        )
    }
}
