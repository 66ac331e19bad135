/*
 * Holds one location record for a device. Every field is a nullable mutable String, including raw
 * fix data, status and timing, plus separate coordinate pairs prefixed bd, gcj and wgs.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * Numeric values such as lat, lng, hdop and satellites arrive as strings, so callers must parse
 * them and handle null.
 */
data class QuecProductTSLLocateInfoModel(
    var createTime: String? = null,
    var deviceKey: String? = null,
    var hdop: String? = null,
    var lat: String? = null,
    var lng: String? = null,
    var latType: String? = null,
    var lngType: String? = null,
    var locateRaw: String? = null,
    var locateStatus: String? = null,
    var locateTime: String? = null,
    var locateType: String? = null,
    var productKey: String? = null,
    var satellites: String? = null,
    var bdLat: String? = null,
    var bdLng: String? = null,
    var gcjLat: String? = null,
    var gcjLng: String? = null,
    var wgsLat: String? = null,
    var wgsLng: String? = null,
) : QuecBaseModel
