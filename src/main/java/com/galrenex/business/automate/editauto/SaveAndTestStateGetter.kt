package com.galrenex.business.automate.editauto

/**
 * Selector for the save-and-test part of the view state.
 */
internal object SaveAndTestStateGetter : Function1<EditAutoViewState, SaveAndTestState> {
    override fun invoke(p1: EditAutoViewState): SaveAndTestState = p1.saveAndTestState
}
