package com.galrenex.business.automate.editauto

/**
 * Clears showWarnDialog and sets warnCode back to 0, leaving other save fields untouched.
 */
object ClearFlagsSubstateTwo : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return with(state) {
            copy(
                saveAndTestState = saveAndTestState.copy(
                    showWarnDialog = false,
                    warnCode = 0
                )
            )
        }
    }
}
