package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * 家庭设备列表查询入参
 *
 * @property fid 家庭id
 * @property isAddOwnerDevice 是否添加主设备。默认是 false。
 * @property deviceName 设备名称
 * @property page 当前页，默认是1
 * @property pageSize 每页数量，默认是10
 */
data class QuecFamilyDeviceListParamsModel(
    // 家庭ID
    var fid: String,
    // 是否添加owner设备
    var isAddOwnerDevice: Boolean = false,
    // 设备名称
    var deviceName: String? = null,
    // 当前页
    var page: Int = 1,

    // 每页数量
    var pageSize: Int = 10,
    // 是否加载分组设备
    var isGroupDeviceShow: Boolean = false,
    // 是否是关联的设备
    var isAssociation: Boolean = false,

    // 二级品类编码
    var secondItemCode: String? = null,
    // 设备PK列表
    var pkList: String? = null
) : QuecBaseModel
