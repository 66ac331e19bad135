/*
 * Holds a batch control outcome split into success and failure lists, each entry pairing a device
 * model with a ticket and message string.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecBatchControlModel(
    var successList: List<QuecBatchControlResultModel>? = null,
    var failList: List<QuecBatchControlResultModel>? = null,
) : QuecBaseModel {
    data class QuecBatchControlResultModel(
        var data: QuecBatchControlDeviceModel? = null,
        var ticket: String? = null,
        var msg: String? = null,
    ) : QuecBaseModel
}
