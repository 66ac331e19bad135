package com.galrenex.business.automate.editauto

/**
 * Counterpart of ToggleFlagTrue: clears showBottom and leaves the rest unchanged.
 */
object ToggleFlagFalse : (AutoEditState) -> AutoEditState {
    override fun invoke(state: AutoEditState): AutoEditState {
        return with(state) {
            copy(
                saveAndTestState = saveAndTestState.copy(showBottom = false)
            )
        }
    }
}
