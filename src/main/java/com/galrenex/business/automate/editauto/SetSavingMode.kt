package com.galrenex.business.automate.editauto

/**
 * Writes the given savingMode to saveResult unchanged; AutoSaveContinuation passes 1 for create and 2 for
 * update.
 */
internal class SetSavingMode(private val savingMode: Int) : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return state.copy(
            saveAndTestState = state.saveAndTestState.copy(
                saveResult = savingMode
            )
        )
    }
}
