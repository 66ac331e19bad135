/*
 * Holds one resource record of a device as mutable nullable strings.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * Every field defaults to null, so the no-argument form is an empty record.
 */
data class QuecProductTSLResourceInfoModel(
    var createTime: String? = null,
    var deviceId: String? = null,
    var deviceKey: String? = null,
    var resourceCode: String? = null,
    var resourceValce: String? = null,
) : QuecBaseModel
