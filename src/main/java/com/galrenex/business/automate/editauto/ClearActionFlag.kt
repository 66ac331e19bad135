package com.galrenex.business.automate.editauto

/**
 * Sets addActionDialog false only; EnableActionFlag undoes it, nothing else changes.
 */
object ClearActionFlag : Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return state.copy(actionState = state.actionState.copy(addActionDialog = false))
    }
}
