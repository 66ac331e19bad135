package com.galrenex.business.automate.editauto

/**
 * Only hides the name dialog; scene text and other name fields stay.
 */
object ResetSceneState : Function1<AutoEditState, AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
        return state.copy(nameStat = state.nameStat.copy(showDialog = false))
    }
}
