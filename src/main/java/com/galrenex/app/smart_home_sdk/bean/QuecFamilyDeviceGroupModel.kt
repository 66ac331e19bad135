/*
 * Holds a device group's details as mutable nullable strings that all default to null, so an empty
 * instance is valid.
 */
package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * Lacks dgid, owner, addTime and addTimeTs; generated equals compares these eleven fields only.
 */
data class QuecFamilyDeviceGroupModel(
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
): QuecBaseModel
