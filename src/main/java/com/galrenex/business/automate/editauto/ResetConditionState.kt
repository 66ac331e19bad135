package com.galrenex.business.automate.editauto

/**
 * Sets the meet pop result to 0, whereas DisableConditionTimer uses -1.
 */
object ResetConditionState: Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return state.copy(meetPopState = state.meetPopState.copy(result = 0))
    }
}
