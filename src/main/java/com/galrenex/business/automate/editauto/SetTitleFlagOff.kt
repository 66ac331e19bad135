/*
 * Reducer that sets meetPopState.showPop to false, undoing SetTitleFlag and leaving the rest
 * unchanged.
 */
package com.galrenex.business.automate.editauto

object SetTitleFlagOff : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return with(state) {
            copy(
                meetPopState = meetPopState.copy(showPop = false)
            )
        }
    }
}
