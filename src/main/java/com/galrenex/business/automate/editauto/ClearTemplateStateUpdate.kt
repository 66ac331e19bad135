/*
 * Returns a copy of the view state whose condition state has no condition or device parameter and
 * has the timer turned off.
 */
package com.galrenex.business.automate.editauto

internal object ClearTemplateStateUpdate : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState =
        state.copy(
            conditionState = state.conditionState.copy(
                condition = null,
                deviceProParam = null,
                isTimerEnable = false
            )
        )
}
