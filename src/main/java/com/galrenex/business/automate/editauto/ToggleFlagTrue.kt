package com.galrenex.business.automate.editauto

/**
 * Sets saveAndTestState.showBottom to true and keeps every other field as it was.
 */
object ToggleFlagTrue : (AutoEditState) -> AutoEditState {
    override fun invoke(state: AutoEditState): AutoEditState {
        return with(state) {
            copy(
                saveAndTestState = saveAndTestState.copy(showBottom = true)
            )
        }
    }
}
