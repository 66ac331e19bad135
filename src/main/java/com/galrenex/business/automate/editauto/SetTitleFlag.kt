/*
 * Reducer that sets meetPopState.showPop to true and keeps everything else; SetTitleFlagOff
 * reverses it.
 */
package com.galrenex.business.automate.editauto

object SetTitleFlag : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return with(state) {
            copy(
                meetPopState = meetPopState.copy(showPop = true)
            )
        }
    }
}
