package com.galrenex.business.automate.editauto

/**
 * Sets selectedIndex to -1, whereas ResetConditionState uses 0.
 */
object DisableConditionTimer : Function1<AutoEditState, AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
        return state.copy(meetPopState = state.meetPopState.copy(selectedIndex = -1))
    }
}
