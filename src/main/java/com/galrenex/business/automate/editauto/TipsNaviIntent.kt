package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationModel

//Tips按钮
data class TipsNaviIntent(val automation: QuecAutomationModel? = null, val navigate: (() -> Unit)?) : AutoEditBaseState()
