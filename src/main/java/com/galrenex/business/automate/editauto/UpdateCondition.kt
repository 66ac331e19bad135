package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationConditionModel

/**
 * Closes the condition picker, opens the timer dialog, and seeds timeModel from condition.timer alongside
 * condition.
 */
class UpdateCondition(val condition: QuecAutomationConditionModel)
    : Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return state.copy(conditionState = state.conditionState.copy(addConditionDialog = false, showTimerDialog = true, timeModel = condition.timer, condition = condition))
    }
}
