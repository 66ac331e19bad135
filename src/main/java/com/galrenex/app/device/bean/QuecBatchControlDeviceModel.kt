/*
 * Identifies one device in a batch control result by its product and device keys, plus gateway
 * keys.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecBatchControlDeviceModel(
    var productKey: String? = null,
    var deviceKey: String? = null,
    var gatewayDeviceKey: String? = null,
    var gatewayProductKey: String? = null,
) : QuecBaseModel
