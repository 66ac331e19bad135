/*
 * Immutable report of one component's upgrade status for a device, as an integer, with a
 * signature.
 */
package com.galrenex.sdk.ota.upgrade.manager

import com.galrenex.basic.common.entity.QuecBaseModel

internal data class UpgradeStatusReq(
    val productKey: String,
    val deviceKey: String,
    val componentNo: String,
    val reportStatus: Int,
    val signature: String
) : QuecBaseModel
