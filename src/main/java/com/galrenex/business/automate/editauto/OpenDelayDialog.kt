/*
 * Works as a pure reducer: it returns a copy of the view state in which only the three
 * action-state fields change, and leaves the passed-in state untouched.
 */
package com.galrenex.business.automate.editauto

/**
 * Closes the add-action dialog, opens the delay dialog and restarts delaySecond at zero.
 */
object OpenDelayDialog : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return with(state) {
            copy(
                actionState = actionState.copy(
                    addActionDialog = false,
                    showDelayDialog = true,
                    delaySecond = 0
                )
            )
        }
    }
}
