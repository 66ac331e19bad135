package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * @desc : 家庭设置
 *
 */

data class QuecFamilyParamModel(
        var fid: String? = null,

//        家庭名称
        var familyName: String? = null,
//        家庭位置
        var familyLocation: String? = null,
//        家庭经纬度
        var familyCoordinates: String? = null,
//        家庭拥有的房间列表
        var familyRoomList: MutableList<String>? = null,

) : QuecBaseModel {}
