package com.galrenex.business.automate.editauto

/**
 * Sets selectedIndex to 0, whereas DisableConditionTimer uses -1.
 */
object ResetConditionState: Function1<AutoEditState, AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
        return state.copy(meetPopState = state.meetPopState.copy(selectedIndex = 0))
    }
}
