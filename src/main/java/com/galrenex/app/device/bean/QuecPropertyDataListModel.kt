/*
 * Holds one reported device property value, keyed by product and device keys.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * Every field has a default, so tsCreateTime reads 0 when no value is set.
 */
data class QuecPropertyDataListModel(

    // 上报时间
    var createTime: String? = null,

    // 设备key
    var deviceKey: String? = null,

    // 产品key
    var productKey: String? = null,

    // 属性名
    var propertyCode: String? = null,

    // 属性值
    var propertyValue: String? = null,

    // 上报时间
    var tsCreateTime: Long = 0L
) : QuecBaseModel
