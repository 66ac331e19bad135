package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

/**
 * 解绑设备
 */
class UnbindingDeviceBean : QuecBaseModel, Serializable {

    /**
     * 设备gdid
     */
    var gdid: String? = null

    /**
     * 产品key
     */
    var pk: String? = null

    /**
     * 设备key
     */
    var dk: String? = null

    /**
     * 通过蓝牙重置的外面的凭证
     */
    var pureBtResetCredentials: String? = null

    /**
     * 分享码
     */
    var shareCode: String? = null

    /**
     * 随机字符串
     */
    var random: String? = null


    /**
     * 设备是否已经初始化
     */
    var isInit: Boolean = false
}
