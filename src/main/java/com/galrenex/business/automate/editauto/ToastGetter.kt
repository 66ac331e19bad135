/*
 * Selector that reads the toast event from the edit-auto view state; the result may be null.
 */
package com.galrenex.business.automate.editauto

import app.family.mode.AutoEditEvent

internal object ToastGetter : Function1<EditAutoViewState, AutoEditEvent?> {
    override fun invoke(p1: EditAutoViewState): AutoEditEvent? = p1.toast
}
