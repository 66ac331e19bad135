/*
 * Holds one location record for a device as a QuecBaseModel: three latitude/longitude pairs
 * prefixed bd, gcj and wgs, plus hdop, satellite count and two time fields.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * Every field defaults to null, so callers must null-check each one; the time is kept both as
 * locationTime text and tsLocateTime number.
 */
data class QuecLocationHistoryModel(
    var bdLat: Double? = null,
    var bdLng: Double? = null,
    var deviceKey: String? = null,
    var gcjLat: Double? = null,
    var gcjLng: Double? = null,
    var hdop: Double? = null,
    var locateId: String? = null,
    var locateType: Int? = null,
    var locationTime: String? = null,
    var productKey: String? = null,
    var satellites: Int? = null,
    var tsLocateTime: Long? = null,
    var wgsLat: Double? = null,
    var wgsLng: Double? = null
) : QuecBaseModel
