package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel

class UpdateActionDelay(val action: QuecAutomationActionModel)
    : Function1<AutoEditState, AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
        // Marks the action as edited; a null delayTime makes jump 1.
        return state.copy(actionState = state.actionState.copy(isEdit = true, jump = action.delayTime?:1, actionInfo = action))
    }
}
