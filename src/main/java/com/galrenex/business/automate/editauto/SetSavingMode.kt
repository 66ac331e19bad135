package com.galrenex.business.automate.editauto

/**
 * Writes the given savingMode unchanged; AutoSaveContinuation passes 1 for create and 2 for
 * update.
 */
internal class SetSavingMode(private val savingMode: Int) : (AutoEditState) -> AutoEditState {
    override fun invoke(state: AutoEditState): AutoEditState {
        return state.copy(
            saveAndTestState = state.saveAndTestState.copy(
                savingMode = savingMode
            )
        )
    }
}
