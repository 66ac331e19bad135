/*
 * Returns a copy of the view state with the condition and time model cleared and the timer dialog
 * hidden; every other field is kept.
 */
package com.galrenex.business.automate.editauto

internal object ClearAutoStateUpdate : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState =
        state.copy(
            conditionState = state.conditionState.copy(
                condition = null,
                timeModel = null,
                showTimerDialog = false
            )
        )
}
