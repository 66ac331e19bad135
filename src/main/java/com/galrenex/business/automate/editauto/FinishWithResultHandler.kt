/*
 * Handler that passes an Int and a Long straight through to the activity's finishWithResult.
 */
package com.galrenex.business.automate.editauto

internal class FinishWithResultHandler(private val activity: EditAutoActivity) : Function2<Int, Long, Unit> {
    override fun invoke(p1: Int, p2: Long) { activity.finishWithResult(p1, p2) }
}
