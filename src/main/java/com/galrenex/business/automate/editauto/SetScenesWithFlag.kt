package com.galrenex.business.automate.editauto

/**
 * Like SetScenes, but also sets showAction to false in one step.
 */
class SetScenesWithFlag(private val sceneIds: List<String>) : Function1<AutoEditState, AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
        return state.copy(actionState = state.actionState.copy(
                showAction = false,
                enableSelectScene = true,
                baseSceneIds = sceneIds,
        ))
    }
}
