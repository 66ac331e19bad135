/*
 * Closes the action device dialog and drops both its device parameter and the stored action to
 * null.
 */
package com.galrenex.business.automate.editauto

object ResetActionState : Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return state.copy(actionState = state.actionState.copy(showDeviceDialog = false, deviceProParam = null, action = null))
    }
}
