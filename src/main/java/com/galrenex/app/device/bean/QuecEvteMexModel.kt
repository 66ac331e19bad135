package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * Either list is null, not empty, when it was never set.
 */
data class QuecEvteMexModel(
    var successList: List<QuecEvteMexResultModel>? = null,
    var failList: List<QuecEvteMexResultModel>? = null,
) : QuecBaseModel {
    /**
     * Pairs the device entry with its ticket and msg.
     */
    data class QuecEvteMexResultModel(
        var data: QuecEvteMexDeviceModel? = null,
        var ticket: String? = null,
        var msg: String? = null,
    ) : QuecBaseModel
}
