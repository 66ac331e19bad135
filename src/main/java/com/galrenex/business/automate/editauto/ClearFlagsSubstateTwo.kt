package com.galrenex.business.automate.editauto

/**
 * Clears saveResult and sets warnCode back to 0, leaving other save fields untouched.
 */
object ClearFlagsSubstateTwo : (AutoEditState) -> AutoEditState {
    override fun invoke(state: AutoEditState): AutoEditState {
        return with(state) {
            copy(
                saveAndTestState = saveAndTestState.copy(
                    saveResult = false,
                    warnCode = 0
                )
            )
        }
    }
}
