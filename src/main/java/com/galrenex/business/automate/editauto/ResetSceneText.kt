package com.galrenex.business.automate.editauto

/**
 * Empties the scene text, marks isReset, and shows the name dialog.
 */
object ResetSceneText : Function1<AutoEditState, AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
        return state.copy(nameStat = state.nameStat.copy(scene = "", showDialog = true, isReset = true))
    }
}
