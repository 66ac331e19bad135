/*
 * Selector that returns the whole edit-auto view state as it is, unchanged.
 */
package com.galrenex.business.automate.editauto

internal object IdentityGetter : Function1<EditAutoViewState, EditAutoViewState> {
    override fun invoke(p1: EditAutoViewState): EditAutoViewState = p1
}
