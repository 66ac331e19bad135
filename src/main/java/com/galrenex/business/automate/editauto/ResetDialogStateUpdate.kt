package com.galrenex.business.automate.editauto

/**
 * Sets testResult back to -1 (no result); other save-and-test fields are left as they were.
 */
internal object ResetDialogStateUpdate : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState =
        state.copy(
            saveAndTestState = state.saveAndTestState.copy(
                testResult = -1
            )
        )
}
