package com.galrenex.business.automate.editauto

/**
 * Counterpart of SetTitleFlag: sets showPop to false and leaves everything else alone.
 */
object SetTitleFlagOff : (AutoEditState) -> AutoEditState {
    override fun invoke(state: AutoEditState): AutoEditState {
        return with(state) {
            copy(
                meetPopState = meetPopState.copy(showPop = false)
            )
        }
    }
}
