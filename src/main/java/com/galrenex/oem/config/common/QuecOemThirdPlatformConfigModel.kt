package com.galrenex.oem.config.common

// 第三方平台配置文件
data class QuecOemThirdPlatformConfigModel(
    // 微信开放平台第三方登录
    val wxAppKey: String = "",
    val wxAppSecret: String = "",

    // 一键登录
    var onekeyLoginAppIdAndroid: String = "",
    var onekeyLoginAppKeyAndroid: String = "",

    // 推送
    val push: PushModel = PushModel(),

    // 异常记录上报
    var sentryDsn: String = "",
    var sentryEnv: String = "",

    // 第三方地图
    var baiduMapKey: String = "",
    var gaodeMapKey: String = "",
    var googleMapKey: String = "",

    // 微信 AppID
    var wxAppId: String = ""
)
