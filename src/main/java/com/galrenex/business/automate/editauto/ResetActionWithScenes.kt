/*
 * Closes the scene dialog, empties sceneIds to an empty list and sets the stored action to null.
 */
package com.galrenex.business.automate.editauto

object ResetActionWithScenes : Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return state.copy(actionState = state.actionState.copy(showSceneDialog = false, sceneIds = emptyList(), action = null))
    }
}
