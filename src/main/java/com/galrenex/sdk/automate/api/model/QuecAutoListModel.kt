package com.galrenex.sdk.automate.api.model

import app.automation.model.AutomationListItem
import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

/**
 * 自动化列表
 */


data class QuecAutoListModel(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    val total: Int,
    val page: Int,
    val pageSize: Int,
    val list: List<AutomationListItem>? = null, // 数据
) : Serializable, QuecBaseModel
