package com.galrenex.business.automate.editauto

/**
 * Sets the meet pop result to -1, whereas ResetConditionState uses 0.
 */
object DisableConditionTimer : Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return state.copy(meetPopState = state.meetPopState.copy(result = -1))
    }
}
