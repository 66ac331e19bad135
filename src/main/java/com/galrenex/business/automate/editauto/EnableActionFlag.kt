package com.galrenex.business.automate.editauto

/**
 * Sets showAction only; ClearActionFlag undoes it, other fields untouched.
 */
object EnableActionFlag : Function1<AutoEditState, AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
        return state.copy(actionState = state.actionState.copy(showAction = true))
    }
}
