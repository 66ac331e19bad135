/*
 * Holds the outcome of a batch scheduled-task delete as nullable success and fail lists of
 * per-rule entries, both defaulting to null.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/****************************************************************
 * 定时任务批量删除返回结果
 *
 ****************************************************************/
data class QuecCornJobDeleteListModel(
    var successList: MutableList<QuecCornJobDeleteModel>? = null,
    var failList: MutableList<QuecCornJobDeleteModel>? = null
) : QuecBaseModel {

    /**
     * Per-rule entry identified by ruleId, with code defaulting to 0 and msg to null when not set.
     */
    data class QuecCornJobDeleteModel(
        var code: Int = 0,
        var msg: String? = null,
        var ruleId: String? = null
    ) : QuecBaseModel
}
