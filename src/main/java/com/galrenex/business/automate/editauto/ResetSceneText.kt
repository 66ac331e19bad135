package com.galrenex.business.automate.editauto

/**
 * Empties the name, marks saveAfter, and shows the name dialog.
 */
object ResetSceneText : Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return state.copy(nameState = state.nameState.copy(name = "", showNameDialog = true, saveAfter = true))
    }
}
