/*
 * Holds a Bluetooth version string, its per-component entries and a send-mode value.
 */
package com.galrenex.sdk.iot.channel.kit.model

data class BleVersion(var info: List<BleVersionInfo>, val version: String, val supportSendMode: Int) {
    override fun toString(): String {
        return "QuecBleVersion(info=$info, version=$version, supportSendMode=$supportSendMode)"
    }
}
