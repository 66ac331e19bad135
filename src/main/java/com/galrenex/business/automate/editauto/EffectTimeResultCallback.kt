/*
 * Callback that opens the effect-time screen using the preconditions held in the effect-date state
 * captured at construction.
 */
package com.galrenex.business.automate.editauto

internal class EffectTimeResultCallback(private val activity: EditAutoActivity, private val uiState: EffectDateState) : Function0<Unit> {
    override fun invoke() { activity.navigateEffectTime(uiState.preconditions) }
}
