/*
 * Holds the fields of a placement record as nullable strings, and toMap turns them into a string
 * map. A field left null gets no key, so the map holds only the values that were set.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * 布置信息
 */
data class QuecDeviceGroupParamModel(
    var name: String? = null,    //名称
    var address: String? = null, //地址
    var contactPhoneList: String? = null, //联系电话
    var coordinate: String? = null,//经纬度
    var coordinateSystem: String? = null,//坐标系
    var description: String? = null,//描述
    var manager: String? = null,//管理人
    var managerType: String? = null,//管理人类型
    var parentId: String? = null,//父母的空间id
    var extend: String? = null,
) : QuecBaseModel {

    // 只放入非空字段
    fun toMap(): HashMap<String, String> {

        // Each call builds a new map, so later changes to the model leave a map already returned
        // unchanged.
        val hashMap = hashMapOf<String, String>()
        // Only null is skipped, so an empty string still gets its key.
        name?.let { hashMap.put("name", it) }
        address?.let { hashMap.put("address", it) }
        contactPhoneList?.let { hashMap.put("contactPhoneList", it) }
        coordinate?.let { hashMap.put("coordinate", it) }
        coordinateSystem?.let { hashMap.put("coordinateSystem", it) }
        description?.let { hashMap.put("description", it) }
        manager?.let { hashMap.put("manager", it) }
        managerType?.let { hashMap.put("managerType", it) }
        parentId?.let { hashMap.put("parentId", it) }
        extend?.let { hashMap.put("extend", it) }
        return hashMap

    }
}
