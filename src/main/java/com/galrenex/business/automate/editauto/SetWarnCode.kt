package com.galrenex.business.automate.editauto

/**
 * Stores the code and always raises showWarnDialog; nothing here clears it.
 */
class SetWarnCode(private val warnCodeValue: Int)
    : Function1<EditAutoViewState, EditAutoViewState>{
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return state.copy(saveAndTestState = state.saveAndTestState.copy(warnCode = warnCodeValue, showWarnDialog = true))
    }
}
