package com.galrenex.business.automate.editauto

/**
 * Sets showAction false only; EnableActionFlag undoes it, nothing else changes.
 */
object ClearActionFlag : Function1<AutoEditState, AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
        return state.copy(actionState = state.actionState.copy(showAction = false))
    }
}
