/*
 * Turns addActionDialog back on; ClearActionFlag is its counterpart, and no other field changes.
 */
package com.galrenex.business.automate.editauto

object EnableActionFlag : Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return state.copy(actionState = state.actionState.copy(addActionDialog = true))
    }
}
