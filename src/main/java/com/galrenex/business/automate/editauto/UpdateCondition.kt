package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationConditionModel

/**
 * Closes the condition picker, marks editing, and seeds timeLoading from condition.timer alongside
 * conditionInfo.
 */
class UpdateCondition(val condition: QuecAutomationConditionModel)
    : Function1<AutoEditState, AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
        return state.copy(conditionState = state.conditionState.copy(showCondition = false, isEdit = true, timeLoading = condition.timer, conditionInfo = condition))
    }
}
