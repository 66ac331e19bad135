/*
 * Holds the outcome of a batch unbind as two lists of per-device entries, one for successes and
 * one for failures; both lists are nullable and default to null, so either can be absent.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/****************************************************************
 * 批量解绑返回结果
 *
 ****************************************************************/
data class QuecBatchUnbindModel(
    var successList: MutableList<QuecBatchUnbindDeviceModel>? = null,
    var failList: MutableList<QuecBatchUnbindDeviceModel>? = null
) : QuecBaseModel {

    /**
     * Per-device entry in either list; bindingSum has no default and must always be supplied when
     * constructing one, while code defaults to 0 and the other fields default to null.
     */
    data class QuecBatchUnbindDeviceModel(
        var pk: String? = null,
        var dk: String? = null,
        var gdid: String? = null,
        var shareCode: String? = null,
        var bindingSum: Int,
        var code: Int = 0,
        var msg: String? = null
    ) : QuecBaseModel
}
