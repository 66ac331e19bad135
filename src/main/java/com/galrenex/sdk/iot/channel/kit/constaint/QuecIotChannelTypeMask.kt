/*
 * Single-bit transport flags, equal to ChannelType mask values, that combine by bitwise or.
 */
package com.galrenex.sdk.iot.channel.kit.constaint

import com.galrenex.basic.common.entity.QuecBaseModel

object QuecIotChannelTypeMask : QuecBaseModel {
    @JvmStatic
    val channelTypeWs = 0x01

    @JvmStatic
    val channelTypeWifi = 0x02

    @JvmStatic
    val channelTypeBle = 0x04

    @JvmStatic
    val channelTypeMatter = 0x08
}
