package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationModel

/**
 * 修改任务生效意图
 */
data class EffectDateEditIntent(
    val automation:  QuecAutomationModel? = null,
    val navigate: (() -> Unit)?
) : AutoEditBaseState()
