package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationModel

/**
 * 条件类型打开意图
 */
data class ConditionTypeOpenIntent(
    val automation: QuecAutomationModel? = null
) : AutoEditBaseState()
