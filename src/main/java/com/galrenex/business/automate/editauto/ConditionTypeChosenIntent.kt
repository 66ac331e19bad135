/*
 * Bundles an Int type, a confirmOrCancel flag and an optional callback that receives a List<Int>.
 */
package com.galrenex.business.automate.editauto

data class ConditionTypeChosenIntent(
    val type: Int,
    val confirmOrCancel: Boolean,
    val navigate: ((List<Int>) -> Unit)?
) : AutoEditBaseState()
