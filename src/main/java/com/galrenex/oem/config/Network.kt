/*
 * Groups network settings by region; each region gets its own default model and can be reassigned.
 */
package com.galrenex.oem.config

import com.galrenex.oem.config.common.QuecOemNetworkConfigModel

data class Network(
    var china: QuecOemNetworkConfigModel = QuecOemNetworkConfigModel(),
    var europe: QuecOemNetworkConfigModel = QuecOemNetworkConfigModel(),
    var northAmerica: QuecOemNetworkConfigModel = QuecOemNetworkConfigModel(),
)
