/*
 * Holds the result of a batch device change as two nullable lists, successes and failures, whose
 * entries identify a device by pk and dk and carry its old and new room ids.
 */
package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * @desc : 更换设备描述
 *
 */

data class QuecFamilySetDeviceModel(

//        成功列表
        val successList: MutableList<QuecFamilySetDeviceListModel>? = null,

//        失败列表
        val failList: MutableList<QuecFamilySetDeviceListModel>? = null

) : QuecBaseModel {

    /**
     * Both lists use this one entry type, which has no status field, so an entry's outcome is
     * known only from the list it sits in.
     */
    data class QuecFamilySetDeviceListModel(
            var fid: String? = null,
//        旧的家庭房间的id
            var oldFrid: String? = null,

//        新的家庭房间的id
            var newFrid: String? = null,
//        产品key
            var pk: String? = null,

//    设备key
            var dk: String? = null,
//        设备名称
            var deviceName: String? = null,

//        我的分享码
            var shareCode: String? = null,

//        常用设备
            var isCommonUsed: Boolean? = null,

//        异常 消息描述
            var msg: String? = null,
    ) : QuecBaseModel {}
}
