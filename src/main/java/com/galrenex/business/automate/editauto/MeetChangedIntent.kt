/*
 * AutoEditBaseState value that pairs an Int satisfyType with a confirm-or-cancel flag.
 */
package com.galrenex.business.automate.editauto

data class MeetChangedIntent(
    val satisfyType: Int,
    val confirmOrCancel: Boolean
) : AutoEditBaseState()
