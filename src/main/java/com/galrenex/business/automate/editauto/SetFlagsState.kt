package com.galrenex.business.automate.editauto

/**
 * Turns the timer off and sets deviceProParam and condition to null in one copy.
 */
object SetFlagsState : (AutoEditState) -> AutoEditState {
    override fun invoke(state: AutoEditState): AutoEditState {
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
