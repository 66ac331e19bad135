/*
 * Returns a copy of the view state with no pending action, the scene dialog closed and the delay
 * reset to zero seconds.
 */
package com.galrenex.business.automate.editauto

internal object SetTimeStateUpdateA : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState =
        state.copy(
            actionState = state.actionState.copy(
                action = null,
                showSceneDialog = false,
                delaySecond = 0
            )
        )
}
