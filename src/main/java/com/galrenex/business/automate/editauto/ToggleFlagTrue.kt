package com.galrenex.business.automate.editauto

/**
 * Sets saveAndTestState.showDeleteDialog to true and keeps every other field as it was.
 */
object ToggleFlagTrue : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return with(state) {
            copy(
                saveAndTestState = saveAndTestState.copy(showDeleteDialog = true)
            )
        }
    }
}
