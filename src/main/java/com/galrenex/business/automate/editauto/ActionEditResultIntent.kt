package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel

/**
 * 执行编辑结果意图
 */
data class ActionEditResultIntent<T>(
    val type: Int,
    val action: QuecAutomationActionModel?,
    val confirmOrCancel: Boolean,
    val data: T
) : AutoEditBaseState()
