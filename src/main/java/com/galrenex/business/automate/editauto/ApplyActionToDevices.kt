package com.galrenex.business.automate.editauto

import app.device.param.Device2
import com.galrenex.app.device.bean.ModelBasic
import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel

class ApplyActionToDevices(private val viewModel: AutoEditViewModel,
                           private val device: Device2,
                           private val items: List<ModelBasic<*>>,
                           private val action: QuecAutomationActionModel)
    : Function1<AutoEditState, AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
        // templateState comes from the view model at invoke time, so curAuto is read then, not
        // when this object is constructed.
        return state.copy(actionState = state.actionState.copy(
                templateEnable = true,
                templateState = viewModel.enableTemplateStateUpdate(device, items, action, viewModel.curAuto),
                actionInfo = action))
    }
}
