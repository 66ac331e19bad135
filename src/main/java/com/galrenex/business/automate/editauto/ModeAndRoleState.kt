package com.galrenex.business.automate.editauto

/**
 *
 * 新建自动化与查看
 *
 */
data class ModeAndRoleState(
    val createOrEdit: Boolean = true, // 新建或查看, 页面模式
    val canEdit: Boolean = false,     // 是否有修改权限 角色
) {
    /**
     * View mode is true whenever createOrEdit is false. canEdit plays no part.
     */
    val isViewMode get() = !createOrEdit
}
