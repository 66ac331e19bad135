package com.galrenex.business.automate.editauto

/**
 * 名称编辑结果意图
 */
data class NameEditResultIntent(
    val newName: String?,
    val defaultName: String?,
    val confirmOrCancel: Boolean,
    val saveAfter: Boolean,
    val navigateBack: ((Int, Long) -> Unit)?
) : AutoEditBaseState()
