/*
 * Logs every scan failure, and stops scanning only when the error message exactly equals the
 * Bluetooth-disabled text.
 */
package com.galrenex.sdk.iot.channel.kit.chanel

internal object ScanFailHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val mgr = QuecBleChannelManagerEx.instance
        mgr.logMessage("scan fail: $error")
        if (error.message == "Bluetooth disabled (code 1)") {
            mgr.stopScan()
        }
    }
}
