/*
 * Holds one device group's descriptive data as a mutable Kotlin data class typed as QuecBaseModel;
 * every field is optional, with strings defaulting to null and addTimeTs and deviceGroupType
 * defaulting to 0.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * Equality, hashCode and copy cover all sixteen constructor properties.
 */
data class QuecDeviceGroupInfoModel(

    var name: String? = null,

    var address: String? = null,

    var contactPhoneList: String? = null,

    var coordinate: String? = null,

    var coordinateSystem: String? = null,

    var description: String? = null,

    var manager: String? = null,

    var managerType: String? = null,

    var parentId: String? = null,

    var extend: String? = null,

    var dgid: String? = null,

    var owner: String? = null,

    var addTime: String? = null,

    var addTimeTs: Long = 0,

    var deviceGroupType: Int = 0,

    var shareCode: String? = null,

) : QuecBaseModel
