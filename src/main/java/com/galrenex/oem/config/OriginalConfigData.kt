/*
 * Mirrors a configuration document; every field is nullable and defaults to null, so callers must
 * check each field before use.
 */
package com.galrenex.oem.config

import com.galrenex.oem.config.common.QuecOemBasicConfigModel
import com.galrenex.oem.config.common.QuecOemBusinessConfigModel
import com.galrenex.oem.config.common.QuecOemThirdPlatformConfigModel
import com.galrenex.oem.config.common.Tab

/**
 * Unlike DefaultConfig it has no user-center entry, and it adds an optional tab bar list.
 */
data class OriginalConfigData(
    /**
     * 配置版本ID
     */
    var configId: Long? = null,

    /**
     * 配置更新升级版本
     */
    var version: String? = null,

    /**
     * 配置文件适用平台（安卓，IOS）
     */
    var platform: String? = null,

    /**
     * 通用配置
     */
    var basic: QuecOemBasicConfigModel? = null,

    /**
     * 网络接口配置类
     */
    var network: Network? = null,

    /**
     * 第三方平台配置
     */
    var thirdPlatform: QuecOemThirdPlatformConfigModel? = null,

    /**
     * 业务相关配置
     */
    var business: QuecOemBusinessConfigModel? = null,

    /**
     * App Tabbar配置
     */
    var appTabBarConfig: List<Tab>? = null,

    )
