/*
 * Selector that reads the meet-pop section out of an edit-auto view state.
 */
package com.galrenex.business.automate.editauto

internal object MeetPopStateGetter : Function1<EditAutoViewState, MeetPopState> {
    override fun invoke(p1: EditAutoViewState): MeetPopState = p1.meetPopState
}
