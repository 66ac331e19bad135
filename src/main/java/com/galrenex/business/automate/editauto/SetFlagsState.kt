/*
 * Reducer that turns off isTimerEnable and nulls deviceProParam and condition in conditionState,
 * leaving that state's other fields as they were.
 */
package com.galrenex.business.automate.editauto

object SetFlagsState : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return with(state) {
            copy(
                conditionState = conditionState.copy(
                    isTimerEnable = false,
                    deviceProParam = null,
                    condition = null
                )
            )
        }
    }
}
