/*
 * Immutable state holding dialog flags, optional timer and device data, one current condition and
 * the condition list; it changes only by building a new value through copy().
 */
package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationConditionModel
import com.galrenex.sdk.automate.api.model.QuecAutomationTimeModel
import app.device.param.DeviceProParam

/**
 * Every field has a default, so ConditionsState() is valid; isTimerEnable is the only flag that
 * starts true.
 */
data class ConditionsState(
    val addConditionDialog: Boolean = false,
    val isTimerEnable: Boolean = true,
    val showTimerDialog: Boolean = false,
    val timeModel: QuecAutomationTimeModel? = null,
    val showDeviceDialog: Boolean = false,
    val deviceProParam: DeviceProParam? = null,
    val condition: QuecAutomationConditionModel? = null,
    val conditions: List<QuecAutomationConditionModel> = emptyList()
)
