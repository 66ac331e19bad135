/*
 * Ends a connect-check pass: logs it, clears connectChecking, then asks the manager to recheck BLE
 * scanning.
 */
package com.galrenex.sdk.iot.channel.kit.chanel

internal object CheckConnectEndAction : () -> Unit {
    override fun invoke() {
        val mgr = QuecBleChannelManagerEx.instance
        mgr.logMessage("checkConnect end")
        QuecBleChannelManagerEx.connectChecking = false
        mgr.checkBleScan()
    }
}
