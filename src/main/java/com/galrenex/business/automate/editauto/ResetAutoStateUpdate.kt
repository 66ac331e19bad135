package com.galrenex.business.automate.editauto

/**
 * Returns a copy of the view state with only the add-condition dialog closed; other condition
 * fields are kept.
 */
internal object ResetAutoStateUpdate : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState =
        state.copy(
            conditionState = state.conditionState.copy(
                addConditionDialog = false
            )
        )
}
