/*
 * Holds process-wide mutable settings in a Kotlin object. @JvmField exposes them to Java as plain
 * static fields, without getters or setters.
 */
package config

import com.polidea.rxandroidble2.scan.ScanSettings

/**
 * BLE link settings shared by the scan, the connections and the BLE channel.
 */
object BleConfig {
    // set by the BLE channel when it starts
    @JvmField
    var enabled = false

    // ask the device for a larger MTU after connecting
    @JvmField
    var isSetMtu = true

    // writes larger than mtu - 3 bytes go out in chunks
    @JvmField
    var mtu = 247

    /**
     * Low-latency scanning favours fast discovery over battery use.
     */
    @JvmField
    var scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY
}
