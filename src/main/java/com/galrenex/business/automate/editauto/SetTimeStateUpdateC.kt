/*
 * Returns a copy of the view state with the action cleared, the scene dialog hidden and
 * delaySecond set back to 0.
 */
package com.galrenex.business.automate.editauto

internal object SetTimeStateUpdateC : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState =
        state.copy(
            actionState = state.actionState.copy(
                action = null,
                showSceneDialog = false,
                delaySecond = 0
            )
        )
}
