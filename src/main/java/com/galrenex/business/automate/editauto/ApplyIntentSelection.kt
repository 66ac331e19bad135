/*
 * Reducer that writes the new name from a NameEditResultIntent into nameState and sets nameType to
 * 2.
 */
package com.galrenex.business.automate.editauto

internal class ApplyIntentSelection(
    private val intent: AutoEditBaseState
) : (EditAutoViewState) -> EditAutoViewState {
    /**
     * The intent must be a NameEditResultIntent; any other subtype fails the cast here.
     */
    override fun invoke(state: EditAutoViewState): EditAutoViewState {
        return with(state) {
            copy(
                nameState = nameState.copy(
                    name = (intent as NameEditResultIntent).newName,
                    nameType = 2
                )
            )
        }
    }
}
