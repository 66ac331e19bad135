package com.galrenex.business.automate.editauto

import app.device.param.Device2
import com.galrenex.app.device.bean.ModelBasic
import com.galrenex.sdk.automate.api.model.QuecAutomationConditionModel

class ApplyConditionToDevices(private val viewModel:AutoEditViewModel,
                              private val device: Device2,
                              private val items: List<ModelBasic<*>>,
                              private val condition: QuecAutomationConditionModel)
    :Function1<AutoEditState, AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
        // shadowDeviceBaseState is computed by viewModel.applyConditionToDevices when invoked, so
        // it uses curAuto as it is then, not at construction.
        return state.copy(conditionState = state.conditionState.copy(
                shadowDeviceBaseEnable = true,
                shadowDeviceBaseState= viewModel.applyConditionToDevices(device,items,condition,viewModel.curAuto),
                conditionInfo = condition))
    }
}
