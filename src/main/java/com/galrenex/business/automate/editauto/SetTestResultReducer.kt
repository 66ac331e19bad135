/*
 * Reducer that writes a test result into saveAndTestState.
 */
package com.galrenex.business.automate.editauto

/**
 * 更新测试结果 testResult
 */
internal class SetTestResultReducer(private val testResult: Int) : Function1<EditAutoViewState, EditAutoViewState> {
    /**
     * The nested copy changes only testResult and keeps everything else.
     */
    override fun invoke(state: EditAutoViewState): EditAutoViewState =
        state.copy(saveAndTestState = state.saveAndTestState.copy(testResult = testResult))
}
