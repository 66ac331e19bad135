/*
 * Selector that reads the saveAndTestState field, typed as SaveTestDelState, from the view state.
 */
package com.galrenex.business.automate.editauto

internal object SaveTestDelStateGetter : Function1<EditAutoViewState, SaveTestDelState> {
    override fun invoke(p1: EditAutoViewState): SaveTestDelState = p1.saveAndTestState
}
