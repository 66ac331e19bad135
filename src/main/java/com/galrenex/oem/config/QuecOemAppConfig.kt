/*
 * Holds the app's active configuration in one global object, with the header fields inherited from
 * QuecOemBaseConfig and each section assigned before use.
 */
package com.galrenex.oem.config

import com.galrenex.oem.config.common.AppTab
import com.galrenex.oem.config.common.QuecOemBasicConfigModel
import com.galrenex.oem.config.common.QuecOemBusinessConfigModel
import com.galrenex.oem.config.common.QuecOemThirdPlatformConfigModel
import com.galrenex.oem.config.common.QuecUserCenterConfigModel

/**
 * One global instance; reading any lateinit property before it is assigned throws
 * UninitializedPropertyAccessException.
 */
object QuecOemAppConfig : QuecOemBaseConfig() {

    lateinit var basic: QuecOemBasicConfigModel
    lateinit var network: Network
    lateinit var thirdPlatform: QuecOemThirdPlatformConfigModel
    lateinit var business: QuecOemBusinessConfigModel
    lateinit var userCenter: QuecUserCenterConfigModel
    /**
     * Typed AppTab rather than the List<Tab> kept in OriginalConfigData, so it cannot be assigned
     * from that field directly.
     */
    lateinit var appTab: AppTab
}
