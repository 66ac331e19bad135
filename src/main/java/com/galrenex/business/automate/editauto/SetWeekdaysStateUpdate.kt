/*
 * Returns a copy of the view state with the action cleared, the scene id list emptied and the
 * delay dialog hidden.
 */
package com.galrenex.business.automate.editauto

internal object SetWeekdaysStateUpdate : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState =
        state.copy(
            actionState = state.actionState.copy(
                action = null,
                sceneIds = emptyList(),
                showDelayDialog = false
            )
        )
}
