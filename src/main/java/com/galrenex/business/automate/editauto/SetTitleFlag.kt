package com.galrenex.business.automate.editauto

/**
 * Sets meetPopState.showPop to true and copies all other state unchanged.
 */
object SetTitleFlag : (AutoEditState) -> AutoEditState {
    override fun invoke(state: AutoEditState): AutoEditState {
        return with(state) {
            copy(
                meetPopState = meetPopState.copy(showPop = true)
            )
        }
    }
}
