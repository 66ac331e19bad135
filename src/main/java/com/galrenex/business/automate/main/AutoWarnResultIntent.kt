/*
 * Carries the user's confirm or cancel answer with the warning code.
 */
package com.galrenex.business.automate.main

data class AutoWarnResultIntent(val confirmOrCancel: Boolean, val warnCode: Int) : AutoIntent()
