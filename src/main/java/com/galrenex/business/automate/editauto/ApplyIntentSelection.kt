package com.galrenex.business.automate.editauto

internal class ApplyIntentSelection(
    private val intent: AutoEditBaseState
) : (AutoEditState) -> AutoEditState {
    override fun invoke(state: AutoEditState): AutoEditState {
        return with(state) {
            // The intent must be a NameEditResultIntent, or the cast throws; nameType is always 2.
            copy(
                nameState = nameState.copy(
                    name = (intent as NameEditResultIntent).newName,
                    nameType = 2
                )
            )
        }
    }
}
