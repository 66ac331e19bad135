/*
 * Holds paging and filter values for a device list, with paging starting at page 1 with 10 items.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecDeviceListParamsModel(
    var pageNumber: Int = 1,
    var pageSize: Int = 10,

    var isAssociation: Boolean = false,//是不是关联设备列表

    var secondItemCode: String? = null,//二级code
    var pkList: String? = null,
    var deviceName: String? = null,//搜索设备名
) : QuecBaseModel
