/*
 * Selector that reads the name section out of an edit-auto view state.
 */
package com.galrenex.business.automate.editauto

internal object NameStateGetter : Function1<EditAutoViewState, NameState> {
    override fun invoke(p1: EditAutoViewState): NameState = p1.nameState
}
