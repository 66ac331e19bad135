/*
 * Holds one device group record in mutable fields; every parameter has a default, so an instance
 * can be built with no arguments.
 */
package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * Repeats the eleven nullable string fields of QuecFamilyDeviceGroupModel and adds dgid, owner,
 * addTime and addTimeTs, which defaults to 0; generated equals and copy cover all fifteen.
 */
data class QuecFamilyDeviceGroupInfoModel(
    var name: String? = null,
    var fid: String? = null,
    var address: String? = null,
    var contactPhoneList: String? = null,
    var coordinate: String? = null,
    var coordinateSystem: String? = null,
    var descrip: String? = null,
    var manager: String? = null,
    var managerType: String? = null,
    var parentId: String? = null,
    var extend: String? = null,


    var dgid: String? = null,
    var owner: String? = null,
    var addTime: String? = null,
    var addTimeTs: Long = 0,
): QuecBaseModel
