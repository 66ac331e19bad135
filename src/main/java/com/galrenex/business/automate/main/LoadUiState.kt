/*
 * State of one list fetch: whether it is running, its load type, and the returned result.
 */
package com.galrenex.business.automate.main

import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.sdk.automate.api.model.QuecAutoListModel

/**
 * Defaults describe an idle state with no type and no result.
 */
data class LoadUiState(
    /**
     * 处于正在获取数据 状态
     */
    val processLoading: Boolean = false,

    /**
     * 加载类型
     */
    val loadType: Int? = null,
    val loadResult: QuecResult<QuecAutoListModel>? = null
)
