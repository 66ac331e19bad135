package com.galrenex.business.automate.editauto

/**
 * Sets saveResult to -1; other save-and-test fields are left as they were.
 */
internal object ResetDialogStateUpdate : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState =
        state.copy(
            saveAndTestState = state.saveAndTestState.copy(
                saveResult = -1
            )
        )
}
