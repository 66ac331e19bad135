/*
 * Returns a copy of the view state with only the device dialog closed in the action state.
 */
package com.galrenex.business.automate.editauto

internal object SetTimeStateUpdateB : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState =
        state.copy(
            actionState = state.actionState.copy(
                showDeviceDialog = false
            )
        )
}
