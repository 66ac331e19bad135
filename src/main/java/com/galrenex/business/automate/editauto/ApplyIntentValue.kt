package com.galrenex.business.automate.editauto

internal class ApplyIntentValue(
    private val intent: AutoEditBaseState
) : (AutoEditState) -> AutoEditState {
    override fun invoke(state: AutoEditState): AutoEditState {
        return with(state) {
            // The intent must be an EffectDateEditResultIntent, or the cast throws
            // ClassCastException.
            copy(effectDateStat = effectDateStat.withTime((intent as EffectDateEditResultIntent).time))
        }
    }
}
