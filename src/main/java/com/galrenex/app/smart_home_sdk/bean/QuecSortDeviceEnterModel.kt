/*
 * Pairs a frid with a roomSort number, which default to null and 0.
 */
package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecSortDeviceEnterModel(
    var frid: String? = null,
    var roomSort: Int = 0
) : QuecBaseModel
