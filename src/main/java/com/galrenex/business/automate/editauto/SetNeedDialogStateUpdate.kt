package com.galrenex.business.automate.editauto

/**
 * Writes the given flag to showQuit only; the rest of save-and-test state is unchanged.
 */
internal class SetNeedDialogStateUpdate(private val needDialog: Boolean) : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState =
        state.copy(
            saveAndTestState = state.saveAndTestState.copy(
                showQuit = needDialog
            )
        )
}
