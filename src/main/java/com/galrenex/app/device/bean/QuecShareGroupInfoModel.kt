/*
 * Holds a single group share code, which stays null until set.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecShareGroupInfoModel(
    // 组分享码
    var shareCode: String? = null
): QuecBaseModel
