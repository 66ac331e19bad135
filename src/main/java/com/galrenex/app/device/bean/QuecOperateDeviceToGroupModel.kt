/*
 * Carries the outcome of a group operation on several devices: successList holds pk/dk pairs, and
 * failList pairs each failed entry with a msg.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecOperateDeviceToGroupModel(
    var successList: List<QuecOperateDeviceToGroupRstModel?>? = null,
    var failList: List<QuecOperateDeviceToGroupFailRstModel?>? = null
) : QuecBaseModel {

    /**
     * Reuses the success pk/dk model as data, so a failed device is identified the same way as a
     * successful one.
     */
    data class QuecOperateDeviceToGroupFailRstModel(
        var data: QuecOperateDeviceToGroupRstModel? = null,
        var msg: String? = null
    ) : QuecBaseModel

    data class QuecOperateDeviceToGroupRstModel(
        var pk: String? = null,
        var dk: String? = null
    ) : QuecBaseModel
}
