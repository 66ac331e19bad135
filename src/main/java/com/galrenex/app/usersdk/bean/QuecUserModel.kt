/*
 * Holds a user's profile as fourteen mutable, nullable string fields, with data-class equality and
 * copy.
 */
package com.galrenex.app.usersdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * No field has a default, so callers must pass all fourteen values, using null where a value is
 * unknown.
 */
data class QuecUserModel(
    var nikeName: String?,
    var phone: String?,
    var registerTime: String?,
    var sex: String?,
    var timezone: String?,
    var uid: String?,
    var wchartId: String?,
    var wchartName: String?,
    var address: String?,
    var email: String?,
    var headimg: String?,
    var lang: String?,
    var lastLoginTime: String?,
    var nationality: String?
) : QuecBaseModel
