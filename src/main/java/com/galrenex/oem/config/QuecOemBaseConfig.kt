/*
 * Open base class that gives subclasses id, version and platform fields with non-null defaults.
 */
package com.galrenex.oem.config

open class QuecOemBaseConfig {

    /**
     * 配置版本ID
     */
    var configId: Long = 0

    /**
     * 配置更新升级版本
     */
    var version: String = ""

    /**
     * 配置文件适用平台（安卓，IOS）
     */
    var platform: String = ""
}
