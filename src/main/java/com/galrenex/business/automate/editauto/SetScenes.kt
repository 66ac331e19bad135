/*
 * Opens the scene dialog with the given scene ids, and leaves addActionDialog and the stored
 * action unchanged.
 */
package com.galrenex.business.automate.editauto

class SetScenes(val sceneIds: List<String>) : Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return state.copy(actionState = state.actionState.copy(showSceneDialog = true, sceneIds = sceneIds))
    }
}
