package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * 绑定SN bean
 */
data class QuecDeviceBindSNModel(
    var authKey: String? = null,
    var dk: String? = null,
    var pk: String? = null,
    var moduleType: String? = null,

    ) : QuecBaseModel
