package com.galrenex.business.automate.editauto

internal object ClearConditionsStateUpdate : (EditAutoViewState) -> EditAutoViewState {
    /**
     * Returns a copy of the view state with the condition and time model nulled and the timer
     * dialog hidden, leaving every other field unchanged.
     */
    override fun invoke(state: EditAutoViewState): EditAutoViewState =
        state.copy(
            conditionState = state.conditionState.copy(
                condition = null,
                timeModel = null,
                showTimerDialog = false
            )
        )
}
