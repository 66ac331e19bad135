package com.galrenex.business.automate.editauto

/**
 * Sets savingMode back to 0 after SetSavingMode has set it to 1 or 2.
 */
object ShowSavingFinished : (AutoEditState) -> AutoEditState {
    override fun invoke(state: AutoEditState): AutoEditState {
        return with(state) {
            copy(
                saveAndTestState = saveAndTestState.copy(savingMode = 0)
            )
        }
    }
}
