/*
 * Opens the delay dialog for the given action and seeds delaySecond from that action's delay time.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel

class UpdateActionDelay(val action: QuecAutomationActionModel)
    : Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        // A null delayTime falls back to 1, so an action with no delay opens the dialog at 1
        // second, while a delay of 5 stays 5.
        return state.copy(actionState = state.actionState.copy(showDelayDialog = true, delaySecond = action.delayTime?:1, action = action))
    }
}
