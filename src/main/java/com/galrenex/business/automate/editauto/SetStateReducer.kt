/*
 * Reducer that swaps in a fixed, preset view state.
 */
package com.galrenex.business.automate.editauto

/**
 * 效果: 直接替换为给定的状态
 */
internal class SetStateReducer(private val stat: EditAutoViewState) : Function1<EditAutoViewState, EditAutoViewState> {
    /**
     * The incoming state argument is ignored.
     */
    override fun invoke(state: EditAutoViewState): EditAutoViewState = stat
}
