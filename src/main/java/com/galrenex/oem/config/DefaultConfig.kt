/*
 * Supplies a built-in configuration through static members: constant id, version and platform
 * values, plus shared default-constructed models for basic, network, third-party, business and
 * user-center settings.
 */
package com.galrenex.oem.config

import com.galrenex.oem.config.common.QuecOemBasicConfigModel
import com.galrenex.oem.config.common.QuecOemBusinessConfigModel
import com.galrenex.oem.config.common.QuecOemThirdPlatformConfigModel
import com.galrenex.oem.config.common.QuecUserCenterConfigModel

class DefaultConfig {
    companion object{
        /**
         * 默认配置id
         */
        const val configId = 111L

        /**
         * 版本
         */
        const val version = "1.0.0"

        /**
         * 平台标记
         */
        const val platform = "android"

        val oemBaseConfig = QuecOemBasicConfigModel()

        /**
         * Each is one shared instance; Network's region fields are var, so reassigning one changes
         * it for every caller.
         */
        val network = Network()
        val thirdPlatform = QuecOemThirdPlatformConfigModel()
        val business = QuecOemBusinessConfigModel()
        val userCenter = QuecUserCenterConfigModel()

    }
}
