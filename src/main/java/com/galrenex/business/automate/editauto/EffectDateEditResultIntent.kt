package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationPreconditionModel

//定时编辑的结果
data class EffectDateEditResultIntent(
    val time: QuecAutomationPreconditionModel?,
    val confirmOrCancel: Boolean,
) : AutoEditBaseState()
