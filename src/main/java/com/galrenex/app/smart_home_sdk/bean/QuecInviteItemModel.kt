/*
 * Describes one family invitation entry: a required fid plus optional, mutable family details and
 * times.
 */
package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * Only fid has no default; the string fields start null and addTimeTs starts at 0.
 */
data class QuecInviteItemModel(
    val fid: String,
    var familyName: String? = null,
    var familyLocation: String? = null,
    var familyCoordinates: String? = null,
    var addTime: String? = null,
    var addTimeTs: Long = 0,
    var invalidTime: String? = null
) : QuecBaseModel
