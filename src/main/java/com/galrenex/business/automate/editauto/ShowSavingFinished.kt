package com.galrenex.business.automate.editauto

/**
 * Sets saveResult back to 0 after SetSavingMode has set it to 1 or 2.
 */
object ShowSavingFinished : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return with(state) {
            copy(
                saveAndTestState = saveAndTestState.copy(saveResult = 0)
            )
        }
    }
}
