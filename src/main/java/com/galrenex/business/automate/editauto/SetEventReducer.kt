/*
 * Reducer that puts one AutoEditEvent into the toast field of the view state.
 */
package com.galrenex.business.automate.editauto

import app.family.mode.AutoEditEvent

/**
 * 更新单一的事件
 */
internal class SetEventReducer(private val event: AutoEditEvent) : Function1<EditAutoViewState, EditAutoViewState> {
    /**
     * Any earlier event is replaced, and all other fields are copied.
     */
    override fun invoke(state: EditAutoViewState): EditAutoViewState = state.copy(toast = event)
}
