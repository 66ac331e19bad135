package com.galrenex.sdk.iot.channel.kit.chanel.bean

/**
 * The type of a channel with its value and bit mask
 */
enum class ChannelType(val value: Int, val mask: Int) {
    /**
     * Masks are 1 shl (value - 1), distinct bits that can be OR-ed together.
     */
    WS(value = 1, mask = 1),
    WIFI(value = 2, mask = 2),
    BLE(value = 3, mask = 4),
    MATTER(value = 4, mask = 8),
}
