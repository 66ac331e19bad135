package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * Both lists default to null rather than empty, so check each before iterating; one instance can
 * hold successes and failures side by side.
 */
data class QuecFamilyAddDeviceModel (
    var successList: List<QuecFamilyAddDeviceListModel>? = null,
    var failureList: List<QuecFamilyAddDeviceListModel>? = null
    ) : QuecBaseModel {


    /**
     * Result of adding a single device: its frids, pk, dk and the result code and message
     */
    data class QuecFamilyAddDeviceListModel(
        var oldFrid: String? = null,
        var newFrid: String? = null,
        var pk: String? = null,
        var dk: String? = null,
        var code: Int? = null,
        var msg: String? = null
        ) : QuecBaseModel
}
