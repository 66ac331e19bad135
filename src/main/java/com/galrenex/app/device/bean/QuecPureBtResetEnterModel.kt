/*
 * Pairs a product key and a device key, both required and non-null.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecPureBtResetEnterModel(
    // 产品key
    var pk: String,
    // 设备key
    var dk: String
): QuecBaseModel
