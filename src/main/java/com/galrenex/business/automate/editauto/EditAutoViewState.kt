package com.galrenex.business.automate.editauto

import app.family.mode.AutoEditEvent
import com.galrenex.business.base.MviState
import com.galrenex.sdk.automate.api.model.QuecAutomationModel

/**
 * 自动化编辑
 */
data class EditAutoViewState(
    val showLoading: Boolean = false, //显示加载提示
    val showTips: Boolean = true, //显示点中提示
    val automate: QuecAutomationModel? = null, //当前自动化
    val modeAndRoleState: ModeAndRoleState = ModeAndRoleState(),
    val meetPopState: MeetPopState = MeetPopState(),//如果条件
    val conditionState: ConditionsState = ConditionsState(),//当前条件
    val actionState:ActionsState = ActionsState(),//执行的动作
    val nameState: NameState = NameState(),
    val effectDateState: EffectDateState= EffectDateState(),
    val saveAndTestState: SaveTestDelState = SaveTestDelState(),
    val toast: AutoEditEvent? = null,
) : MviState
