/*
 * Holds one component's name, version and type, with a toString that labels it QuecBleVersionInfo.
 */
package com.galrenex.sdk.iot.channel.kit.model

data class BleVersionInfo(val componentName: String, var version: String, var componentType: Int) {
    override fun toString(): String {
        return "QuecBleVersionInfo(componentName=$componentName, version=$version, componentType=$componentType)"
    }

    companion object
}
