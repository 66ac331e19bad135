package com.galrenex.business.automate.editauto

/**
 * Writes only the given needDialog flag; the rest of save-and-test state is unchanged.
 */
internal class SetNeedDialogStateUpdate(private val needDialog: Boolean) : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState =
        state.copy(
            saveAndTestState = state.saveAndTestState.copy(
                needDialog = needDialog
            )
        )
}
