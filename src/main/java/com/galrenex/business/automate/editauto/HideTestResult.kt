package com.galrenex.business.automate.editauto

/**
 * Only hides the test result (testResult -1); warnCode and showWarnDialog stay as they were.
 */
object HideTestResult : Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return state.copy(saveAndTestState = state.saveAndTestState.copy(testResult = -1))
    }
}
