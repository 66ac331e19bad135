package com.galrenex.business.automate.editauto

/**
 * Only hides the test result; warnCode and isWarn stay as they were.
 */
object HideTestResult : Function1<AutoEditState, AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
        return state.copy(saveAndTestState = state.saveAndTestState.copy(showTestResult = false))
    }
}
