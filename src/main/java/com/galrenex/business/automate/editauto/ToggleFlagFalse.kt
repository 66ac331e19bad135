package com.galrenex.business.automate.editauto

/**
 * Counterpart of ToggleFlagTrue: clears showDeleteDialog and leaves the rest unchanged.
 */
object ToggleFlagFalse : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return with(state) {
            copy(
                saveAndTestState = saveAndTestState.copy(showDeleteDialog = false)
            )
        }
    }
}
