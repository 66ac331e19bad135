/*
 * Holds the state for editing automation actions: which dialogs are shown, a delay in seconds, the
 * chosen scene ids and the action list.
 */
package com.galrenex.business.automate.editauto

import app.device.param.DeviceProParam
import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel

/**
 * Every field has a default, so ActionsState() starts with all dialogs hidden, a one-second delay
 * and empty lists.
 */
data class ActionsState(
    val addActionDialog: Boolean = false,
    val showDelayDialog: Boolean = false,
    val delaySecond: Int = 1,
    val showSceneDialog: Boolean = false,//选择场景
    val sceneIds: List<String> = listOf(),
    val showDeviceDialog: Boolean = false,//设备状态选择
    val deviceProParam: DeviceProParam? = null,
    val action: QuecAutomationActionModel? = null,
    val actions: List<QuecAutomationActionModel> = listOf()
)
