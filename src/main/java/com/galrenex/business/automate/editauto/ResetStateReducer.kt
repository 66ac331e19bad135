package com.galrenex.business.automate.editauto

/**
 * 清空 event
 */
internal object ResetStateReducer : Function1<EditAutoViewState, EditAutoViewState> {
    /**
     * Only toast becomes null. Every other field of state is kept.
     */
    override fun invoke(state: EditAutoViewState): EditAutoViewState = state.copy(toast = null)
}
