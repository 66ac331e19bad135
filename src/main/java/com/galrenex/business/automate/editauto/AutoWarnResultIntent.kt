/*
 * AutoEditBaseState value that pairs a confirm-or-cancel flag with an integer warning code.
 */
package com.galrenex.business.automate.editauto

data class AutoWarnResultIntent(
    val confirmOrCancel: Boolean,
    val warnCode: Int
) : AutoEditBaseState()
