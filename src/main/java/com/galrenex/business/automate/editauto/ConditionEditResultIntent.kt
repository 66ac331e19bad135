package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationConditionModel

/**
 * 条件编辑结果意图
 */
data class ConditionEditResultIntent<T>(
    val type: Int,
    val condition: QuecAutomationConditionModel?,
    val confirmOrCancel: Boolean,
    val data: T
) : AutoEditBaseState()
