package com.galrenex.business.automate.editauto

/**
 * Clears scene selection: disables it, empties baseSceneIds and drops actionInfo.
 */
object ResetActionWithScenes : Function1<AutoEditState, AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
        return state.copy(actionState = state.actionState.copy(enableSelectScene = false, baseSceneIds = emptyList(), actionInfo = null))
    }
}
