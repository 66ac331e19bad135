/*
 * Selector that reads the mode-and-role section out of an edit-auto view state.
 */
package com.galrenex.business.automate.editauto

internal object ModeAndRoleStateGetter : Function1<EditAutoViewState, ModeAndRoleState> {
    override fun invoke(p1: EditAutoViewState): ModeAndRoleState = p1.modeAndRoleState
}
