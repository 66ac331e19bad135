/*
 * Turns a picked device list into a condition edit result intent, which it sends to the activity's
 * view model.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.business.scene.device.list.api.bean.QuecSelecteDeviceModel

internal class DeviceListHandler(private val activity: EditAutoActivity) : Function1<List<QuecSelecteDeviceModel>, Unit> {
    override fun invoke(p1: List<QuecSelecteDeviceModel>) {
        // confirmOrCancel is false only for an empty list; condition is left null, and the devices
        // are carried in data.
        activity.viewModel.sendIntent(
            ConditionEditResultIntent(
                0,
                condition = null,
                confirmOrCancel = !p1.isEmpty(),
                data = p1,
            )
        )
    }
}
