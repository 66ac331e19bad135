/*
 * Reducer that sets showTips to false and keeps all other state.
 */
package com.galrenex.business.automate.editauto

object ResetPageState : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return with(state) {
            copy(showTips = false)
        }
    }
}
