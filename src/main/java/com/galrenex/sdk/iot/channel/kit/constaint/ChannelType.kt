package com.galrenex.sdk.iot.channel.kit.constaint

/**
 * The type of a channel with its value and bit mask
 */
enum class ChannelType(val value: Int, val mask: Int) {
    /**
     * Masks are 1 shl (value - 1), distinct bits that can be OR-ed together.
     */
    QuecIotChannelTypeWS(value = 1, mask = 1),
    QuecIotChannelTypeWifi(value = 2, mask = 2),
    QuecIotChannelTypeBLE(value = 3, mask = 4),
    QuecIotChannelTypeMatter(value = 4, mask = 8),
    // no transport: used to report every channel of a device offline at once
    QuecIotChannelTypeUnknown(value = 0, mask = 0);

    fun getVal(): Int = value
}
