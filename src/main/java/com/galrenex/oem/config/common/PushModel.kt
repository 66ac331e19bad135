/*
 * Groups push-service credentials by provider, each defaulting to an empty string.
 */
package com.galrenex.oem.config.common

/**
 * Huawei takes only an app id; the other providers take two values each.
 */
data class PushModel(
    //阿里云推送配置
    val aliKey: String = "",
    val aliSecret: String = "",

    //华为
    val huaweiAppId: String = "",

    //VIVO
    val vivoAppId: String = "",
    val vivoAppKey: String = "",

    //OPPO
    val oppoAppId: String = "",
    val oppoAppKey: String = "",

    //xiaomi
    val miAppId: String = "",
    val miAppKey: String = "",
)
