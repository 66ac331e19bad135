/*
 * When run, asks the activity to navigate to effect time, passing the preconditions of the state
 * it captured.
 */
package com.galrenex.business.automate.editauto

internal class EffectTimeResultRunnable(private val activity: EditAutoActivity, private val uiState: EffectDateState) : Function0<Unit> {
    override fun invoke() { activity.navigateEffectTime(uiState.preconditions) }
}
