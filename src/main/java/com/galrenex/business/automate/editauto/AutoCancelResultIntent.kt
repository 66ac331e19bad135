/*
 * Pairs a confirmOrCancel flag with an optional navigateBack callback that takes homeId and
 * automateId.
 */
package com.galrenex.business.automate.editauto

data class AutoCancelResultIntent(
    val confirmOrCancel: Boolean,
    val navigateBack: ((homeId: Int, automateId: Long) -> Unit)?
) : AutoEditBaseState()
