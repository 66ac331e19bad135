/*
 * Tracks one channel's transport state as bit masks keyed by ChannelType.mask: onlineMask marks
 * which transports are online and supportMask which are supported, alongside an active flag and a
 * mode string. updateOnlineState sets or clears one type's bit, then logs the new mask with a
 * per-transport summary from describeState. isTypeOnline and isTypeEnabled each test a single bit.
 * reset clears the online bits, active and the retry counter but keeps supportMask and mode. The
 * companion maps a single-bit mask back to its ChannelType.
 */
package com.galrenex.sdk.iot.channel.kit.chanel.bean

import app.log.Logger2

import com.galrenex.basic.common.utils.CapabilityChecker
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType

class ChannelStatus(private val channelId: String) {

    private var onlineMask = 0
    private var retryCount = 0
    /**
     * A mode of "0" turns off WS and Wifi in isTypeEnabled; any other value, null included, leaves
     * them to supportMask alone.
     */
    private var mode: String? = "1"
    private var active = false
    private var supportMask = 0


    private fun describeState() =
        "ws: ${isTypeOnline(ChannelType.QuecIotChannelTypeWS)} ,wifi: ${isTypeOnline(ChannelType.QuecIotChannelTypeWifi)} ,ble: ${
            isTypeOnline(ChannelType.QuecIotChannelTypeBLE)
        } ,matter: ${isTypeOnline(ChannelType.QuecIotChannelTypeMatter)}"


    private fun onLogStatus(msg: String) {
        Logger2.info("QuecDeviceStatus", "[$channelId] $msg")
    }


    fun updateOnlineState(type: ChannelType, isOnline: Boolean) {
        onlineMask = if (isOnline) {
            onlineMask or type.mask
        } else {
            // Clearing ANDs with the inverted bit, e.g. mask 7 with Wifi (2) going offline gives 7
            // and ...11101 = 5.
            onlineMask and (type.mask.inv())
        }
        onLogStatus("[online state] updateOnlineState: type: $type ,isOnline: $isOnline ,result: $onlineMask ,info: ${describeState()}")
    }

    fun isTypeOnline(type: ChannelType): Boolean {
        // The infix and binds tighter than !=, so this tests the masked value; the Unknown type,
        // whose mask is 0, always tests false.
        return onlineMask and (type.mask) != 0
    }

    fun setActive(isActive: Boolean) {
        active = isActive
    }

    fun isActive(): Boolean {
        return active
    }

    fun setSupportMask(mask: Int) {
        supportMask = mask
    }

    fun getSupportMask(): Int {
        return supportMask
    }

    fun setOnlineMask(mask: Int) {
        onlineMask = mask
    }

    fun getOnlineMask(): Int {
        return onlineMask
    }

    fun hasAnyOnline(): Boolean {
        return onlineMask > 0
    }

    fun setMode(chMode: String?) {
        mode = chMode
    }

    fun getMode(): String? {
        return mode
    }

    fun isTypeEnabled(type: ChannelType): Boolean {
        val isSupport = supportMask and type.mask != 0
        // WS and WIFI additionally require the channel mode not to be "0"
        return when (type) {
            ChannelType.QuecIotChannelTypeWS, ChannelType.QuecIotChannelTypeWifi -> isSupport && mode != "0"
            else -> isSupport
        }
    }

    fun reset() {
        retryCount = 0
        active = false
        onlineMask = 0
    }

    fun isSupportedMode(): Boolean {
        return CapabilityChecker.isTypeFourAllowed(supportMask, mode)
    }


    companion object {
        // Unknown masks fall back to WS
        fun transportOf(mask: Int): ChannelType {
            // Matches whole masks only, so 0 or a combined mask such as 3 also returns WS.
            return when (mask) {
                ChannelType.QuecIotChannelTypeWS.mask -> ChannelType.QuecIotChannelTypeWS
                ChannelType.QuecIotChannelTypeWifi.mask -> ChannelType.QuecIotChannelTypeWifi
                ChannelType.QuecIotChannelTypeBLE.mask -> ChannelType.QuecIotChannelTypeBLE
                ChannelType.QuecIotChannelTypeMatter.mask -> ChannelType.QuecIotChannelTypeMatter
                else -> ChannelType.QuecIotChannelTypeWS
            }
        }
    }

}
