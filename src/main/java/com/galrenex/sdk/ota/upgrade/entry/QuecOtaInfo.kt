/*
 * Holds one device's upgrade plan as plain mutable data: the top record names the device and plan,
 * its nullable comVerList nests ComVer entries, and each ComVer owns a non-null fileList of File
 * entries.
 */
package com.galrenex.sdk.ota.upgrade.entry

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * Description:OTA升级信息
 */
data class QuecOtaInfo(
    //产品秘钥
    var productKey: String,
    //设备秘钥
    var deviceKey: String,
     //版本信息
    var upgradeVersionInfo: String,
    //计划的id
    var planId: Long,
    //计划的name
    var planName: String,

    var comVerList: MutableList<ComVer>?,
    var deviceStatus: Int,
    //是否需要用户确认
    var userConfirmStatus: Int?,
    var productIcon: String?,
    var deviceName: String?


): QuecBaseModel {
    /**
     * Nothing here orders or validates entries by sort.
     */
    data class ComVer(
        var sort:Int,
        var comNo:String,
        var comType:Int,
        var cver:String,
        var tver:String,
        var versionInfo:String,
        var fileList:MutableList<File>
    ): QuecBaseModel

    /**
     * filePath and localPath are separate strings, and fileSha256 and fileSize are stored without
     * checks.
     */
    data class File(
        var updIndex:Int,
        var fileName:String,
        var filePath:String,
        var fileSize:Long,
        var fileSha256:String,
        var localPath:String
    ): QuecBaseModel
}
