package com.galrenex.business.automate.editauto

/**
 * Forwards the Int and Long it receives, unchanged, to the activity's finishWithResult.
 */
internal class ResultFinisher(private val activity: EditAutoActivity) : Function2<Int, Long, Unit> {
    override fun invoke(p1: Int, p2: Long) { activity.finishWithResult(p1, p2) }
}
