package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationModel

/**
 * 修改名称意图
 */
data class NameEditIntent(
    val automation: QuecAutomationModel? = null
) : AutoEditBaseState()
