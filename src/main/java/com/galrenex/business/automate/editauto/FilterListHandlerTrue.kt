/*
 * Ignores its integer list, then opens the device list with true and routes the picked devices to
 * DeviceListHandler.
 */
package com.galrenex.business.automate.editauto

internal class FilterListHandlerTrue(private val activity: EditAutoActivity) : Function1<List<Int>, Unit> {
    override fun invoke(p1: List<Int>) { activity.navigateDeviceList(true, DeviceListHandler(activity)) }
}
