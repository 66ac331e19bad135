package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationModel

//添加联动动作
data class ActionTypeOpenIntent(val automation: QuecAutomationModel? = null) : AutoEditBaseState()
