/*
 * Selector that reads the showTips flag out of an edit-auto view state.
 */
package com.galrenex.business.automate.editauto

internal object TipsFlagGetter : Function1<EditAutoViewState, Boolean> {
    override fun invoke(p1: EditAutoViewState): Boolean = p1.showTips
}
