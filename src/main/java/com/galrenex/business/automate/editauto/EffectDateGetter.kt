/*
 * Selector that reads the effect-date section out of an edit-auto view state.
 */
package com.galrenex.business.automate.editauto

internal object EffectDateGetter : Function1<EditAutoViewState, EffectDateState> {
    override fun invoke(p1: EditAutoViewState): EffectDateState = p1.effectDateState
}
