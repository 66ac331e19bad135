/*
 * Selector that reads the action section out of an edit-auto view state.
 */
package com.galrenex.business.automate.editauto

internal object ActionStateGetter : Function1<EditAutoViewState, ActionsState> {
    override fun invoke(p1: EditAutoViewState): ActionsState = p1.actionState
}
