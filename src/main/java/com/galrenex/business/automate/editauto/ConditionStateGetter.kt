/*
 * Selector that reads the condition section out of an edit-auto view state.
 */
package com.galrenex.business.automate.editauto

internal object ConditionStateGetter : Function1<EditAutoViewState, ConditionsState> {
    override fun invoke(p1: EditAutoViewState): ConditionsState = p1.conditionState
}
