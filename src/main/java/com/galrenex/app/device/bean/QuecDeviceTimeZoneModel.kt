/*
 * Holds a time zone and its id, both null until set.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecDeviceTimeZoneModel(
    var timeZone: String? = null,
    var timeZoneId: String? = null,
) : QuecBaseModel
