package com.galrenex.oem.config.common

/**
 * appTypeId defaults to -1; the version code is kept as a String.
 */
data class QuecOemBasicConfigModel(
    val bundleId: String = "",//项目名
    val appVersion: String = "",//版本名称
    val appVersionCode: String = "",//版本号
    val appName: AppName = AppName(),//app名称和使用语言
    val area: String = "",//区域(服务器安全区)
    val appTypeId:Long = -1,//appid，区分用户
)
