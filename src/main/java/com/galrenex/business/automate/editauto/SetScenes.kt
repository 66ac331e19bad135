package com.galrenex.business.automate.editauto

/**
 * Enables scene selection with the given ids; showAction is left unchanged.
 */
class SetScenes(val sceneIds: List<String>) : Function1<AutoEditState, AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
        return state.copy(actionState = state.actionState.copy(enableSelectScene = true, baseSceneIds = sceneIds))
    }
}
