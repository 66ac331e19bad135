/*
 * Paged automation list state: total pages, zero-based current page, the shown items, and flags
 * for more pages, having data and the role.
 */
package com.galrenex.business.automate.main

import app.automation.model.AutomationListItem
import com.galrenex.business.automate.utils.FamilyRoleUtils

/**
 * The isOrdinary default calls FamilyRoleUtils.defaultIsOrdinary() again each time an instance is
 * built without that argument.
 */
data class DataUiState(
    /**
     * 总共有多少页
     */
    val pageSum: Int = 0,

    /**
     * 当前第几页，页码从0开始
     */
    val pageNum: Int = 0,

    /**
     * 显示的自动化列表
     */
    val autoList: List<AutomationListItem> = emptyList(),

    /**
     * 是否含有更多的页
     */
    val hasMore: Boolean = true,

    /**
     * 展示数据
     */
    val hasData: Boolean = true,

    /**
     * 当前角色身份，true普通
     */
    val isOrdinary: Boolean = FamilyRoleUtils.defaultIsOrdinary()
)
