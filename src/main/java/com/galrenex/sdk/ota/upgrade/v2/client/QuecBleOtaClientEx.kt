/*
 * Holds a request body with device identity, component number, reported status, signature, plan id
 * and an optional operation type.
 */
package com.galrenex.sdk.ota.upgrade.v2.client

import com.galrenex.basic.common.entity.QuecBaseModel

class QuecBleOtaClientEx {
    data class UpgradeStatusReq(
        val productKey: String,
        val deviceKey: String,
        val componentNo: String,
        val reportStatus: Int,
        val signature: String,
        val planId: Long,
        val operType: Int?
    ) : QuecBaseModel
}
