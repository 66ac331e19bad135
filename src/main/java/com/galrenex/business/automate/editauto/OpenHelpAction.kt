/*
 * Adapts an EditAutoActivity into a () -> Unit callback for code that takes plain functions.
 */
package com.galrenex.business.automate.editauto

/**
 * Calls openHelpFromActivity each time it is invoked; it keeps no state of its own.
 */
internal class OpenHelpAction(private val activity: EditAutoActivity) : Function0<Unit> {
    override fun invoke() { activity.openHelpFromActivity() }
}
