/*
 * Holds a set of device-related values, each with a default so callers set only the ones they
 * need.
 */
package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * The type field starts at 0 and isCommonUsed at false; every other field starts null.
 */
data class QuecSetDeviceInfoModel(
    var fid: String? = null,
    var dk: String? = null,
    var pk: String? = null,
    var deviceName: String? = null,
    var isCommonUsed: Boolean = false,
    var type: Int = 0,
    var oldFrid: String? = null,
    var newFrid: String? = null,
    var shareCode: String? = null
) : QuecBaseModel
