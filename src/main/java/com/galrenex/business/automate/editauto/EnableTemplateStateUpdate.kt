/*
 * Returns a copy of the view state that opens the timer dialog with a fresh time model, so the
 * dialog always starts from today's date rather than any earlier time model.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.business.automate.utils.AutomationTimeUtils
import util.TimeUtils

internal object EnableTemplateStateUpdate : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState =
        state.copy(
            conditionState = state.conditionState.copy(
                showTimerDialog = true,
                timeModel = AutomationTimeUtils.createTimeModel(
                    TimeUtils.getCurrentDate(),
                    "",
                    null
                )
            )
        )
}
