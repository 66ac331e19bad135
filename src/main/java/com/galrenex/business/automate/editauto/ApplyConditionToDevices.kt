/*
 * Builds a state reducer that opens the condition device dialog. It copies conditionState with
 * showDeviceDialog on, the condition stored, and a device parameter that the view model builds
 * from the device, items and condition. Every other field keeps its value.
 */
package com.galrenex.business.automate.editauto

import app.device.param.Device
import com.galrenex.app.device.bean.ModelBasic
import com.galrenex.sdk.automate.api.model.QuecAutomationConditionModel

/**
 * The four constructor values are fixed once built, so invoking this again gives the same
 * condition and device inputs each time.
 */
class ApplyConditionToDevices(private val viewModel:AutoEditViewModel,
                              private val device: Device,
                              private val items: List<ModelBasic<*>>,
                              private val condition: QuecAutomationConditionModel)
    :Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        // deviceProParam is computed by viewModel.buildConditionDeviceParam when invoked, so
        // it uses curAuto as it is then, not at construction.
        return state.copy(conditionState = state.conditionState.copy(
                showDeviceDialog = true,
                deviceProParam = viewModel.buildConditionDeviceParam(device,items,condition,viewModel.curAuto),
                condition = condition))
    }
}
