/*
 * Only turns showNameDialog off; the name and saveAfter keep whatever values they already had.
 */
package com.galrenex.business.automate.editauto

object ResetSceneState : Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return state.copy(nameState = state.nameState.copy(showNameDialog = false))
    }
}
