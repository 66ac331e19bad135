package com.galrenex.business.automate.editauto

/**
 * 删除结果意图
 */
data class AutoDelResultIntent(
    val confirmOrCancel: Boolean,
    val navigateBack: ((Int, Long) -> Unit)?
) : AutoEditBaseState()
