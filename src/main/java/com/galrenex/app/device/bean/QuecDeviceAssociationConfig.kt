/*
 * Plain data holder for device association settings; every field has a default, and
 * slaveDeviceLimit starts at 0.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecDeviceAssociationConfig(
    var productKey: String? = null,
    var masterItemCode: String? = null,
    var slaveItemCode: String? = null,
    var slaveDeviceLimit: Int = 0,
    var slaveProductKey: List<String>? = null,
) : QuecBaseModel
