package com.galrenex.business.automate.editauto

/**
 * Writes flag straight into the top-level showLoading field; nothing nested changes.
 */
class SetStateFlag(val flag:Boolean) : Function1<EditAutoViewState,EditAutoViewState> {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
         return state.copy(showLoading = flag)
    }
}
