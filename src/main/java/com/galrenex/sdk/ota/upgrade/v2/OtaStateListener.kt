/*
 * Callback that receives each OTA state model a client publishes.
 */
package com.galrenex.sdk.ota.upgrade.v2

import ota.state.OtaStateModel

/**
 * OTA 状态监听器
 *
 */
interface OtaStateListener {
    fun onStateChanged(state: OtaStateModel)
}
