/*
 * Returns a copy of the view state with the pending action and device parameter cleared and the
 * add-action dialog closed.
 */
package com.galrenex.business.automate.editauto

internal object ClearTimeStateUpdate : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState =
        state.copy(
            actionState = state.actionState.copy(
                action = null,
                deviceProParam = null,
                addActionDialog = false
            )
        )
}
