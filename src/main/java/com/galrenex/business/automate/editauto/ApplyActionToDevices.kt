package com.galrenex.business.automate.editauto

import app.device.param.Device
import com.galrenex.app.device.bean.ModelBasic
import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel

class ApplyActionToDevices(private val viewModel: AutoEditViewModel,
                           private val device: Device,
                           private val items: List<ModelBasic<*>>,
                           private val action: QuecAutomationActionModel)
    : Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        // deviceProParam comes from the view model at invoke time, so curAuto is read then, not
        // when this object is constructed.
        return state.copy(actionState = state.actionState.copy(
                showDeviceDialog = true,
                deviceProParam = viewModel.buildActionDeviceParam(device, items, action, viewModel.curAuto),
                action = action))
    }
}
