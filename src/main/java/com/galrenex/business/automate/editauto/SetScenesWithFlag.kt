/*
 * Does the same as SetScenes but also closes the add-action dialog, so the scene dialog replaces
 * it in one state update.
 */
package com.galrenex.business.automate.editauto

class SetScenesWithFlag(private val sceneIds: List<String>) : Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return state.copy(actionState = state.actionState.copy(
                addActionDialog = false,
                showSceneDialog = true,
                sceneIds = sceneIds,
        ))
    }
}
