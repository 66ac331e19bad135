/*
 * Ignores its integer list, then opens the device list with false and routes the picked devices to
 * DeviceListHandlerAlt.
 */
package com.galrenex.business.automate.editauto

internal class FilterListHandlerFalse(private val activity: EditAutoActivity) : Function1<List<Int>, Unit> {
    override fun invoke(p1: List<Int>) { activity.navigateDeviceList(false, DeviceListHandlerAlt(activity)) }
}
