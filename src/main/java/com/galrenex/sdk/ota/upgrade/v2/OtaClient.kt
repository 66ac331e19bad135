/*
 * Contract for an OTA upgrade client: init with info, start or stop, observe state via a listener,
 * then release.
 */
package com.galrenex.sdk.ota.upgrade.v2

import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo
import ota.state.OtaStateModel

/**
 * OTA 升级客户端
 */
interface OtaClient {
    fun init(info: QuecOtaInfo)

    fun release()

    fun start()

    fun stop()

    val state: OtaStateModel

    val otaInfo: QuecOtaInfo

    fun setListener(listener: OtaStateListener)

    fun setLogEnabled(enabled: Boolean)
}
