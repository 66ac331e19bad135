/*
 * Holds mutable fields for an upgrade-plan request: device identity keys, the signature and its
 * type, and the module version.
 */
package com.galrenex.sdk.ota.upgrade.manager

import com.galrenex.basic.common.entity.QuecBaseModel

internal data class GetUpgradePlanReq (
    var productKey: String,
    var deviceKey: String,
    var signType: String,
    var signature: String,
    var moduleVersion: String
): QuecBaseModel
