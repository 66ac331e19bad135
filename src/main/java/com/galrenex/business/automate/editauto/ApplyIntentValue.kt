/*
 * Reducer that stores an EffectDateEditResultIntent's time as effectDateState.preconditions,
 * keeping all other state.
 */
package com.galrenex.business.automate.editauto

internal class ApplyIntentValue(
    private val intent: AutoEditBaseState
) : (EditAutoViewState) -> EditAutoViewState {
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return with(state) {
            // Any other intent type fails the cast.
            copy(effectDateState = effectDateState.copy(preconditions = (intent as EffectDateEditResultIntent).time))
        }
    }
}
