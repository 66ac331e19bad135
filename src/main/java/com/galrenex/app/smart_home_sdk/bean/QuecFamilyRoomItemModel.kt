package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * @desc : 房间参数
 *
 */

data class QuecFamilyRoomItemModel(
        var frid: String? = null,

//        房间名称
        var roomName: String? = null,

//        房间排序
        var roomSort: Int? = null,
) : QuecBaseModel {}
