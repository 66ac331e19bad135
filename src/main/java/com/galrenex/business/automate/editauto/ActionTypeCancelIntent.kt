package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationModel

/**
 * 执行类型取消意图
 */
data class ActionTypeCancelIntent(
    val automation: QuecAutomationModel? = null
) : AutoEditBaseState()
