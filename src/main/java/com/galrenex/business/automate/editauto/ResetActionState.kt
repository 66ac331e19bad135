package com.galrenex.business.automate.editauto

/**
 * Clears template state and actionInfo; scene selection fields are kept.
 */
object ResetActionState : Function1<AutoEditState, AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
        return state.copy(actionState = state.actionState.copy(templateEnable = false, templateState = null, actionInfo = null))
    }
}
