package com.galrenex.business.automate.editauto

//联动动作选择结果
data class ActionTypeChosenIntent(val type: Int, val confirmOrCancel: Boolean,
                                  val navigate: ((List<Int>) -> Unit)?) : AutoEditBaseState()
