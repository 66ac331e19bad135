/*
 * Tracks when each device, keyed as "pk_dk", last used a BLE connection, and caps simultaneous BLE
 * connections at five. Callers report lifecycle events: devices opening, closing or being added,
 * and channels starting or ending a connection. Those events fill the open, pending and connecting
 * sets that isCanConnect consults. When the cap is reached, the connecting channel with the oldest
 * timestamp is handed to the listener. Refreshing a timestamp stamps it locally and also PUTs it
 * to the binding server in a coroutine.
 */
package com.galrenex.sdk.iot.channel.kit

import app.config.ServerConfig
import http.HttpMethod
import app.log.Logger2
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.basic.common.scope.QuecScope
import kotlin.math.max

internal object BleConnectTimeManager {

    /**
     * Key is buildKey(pk, dk); values are created lazily with timestamp 0.
     */
    private val connectTimes = mutableMapOf<String, ConnectTimeItem>()

    private val openDevices = mutableSetOf<String>()
    private val connectingChannels = mutableSetOf<String>()
    private val pendingDevices = mutableSetOf<String>()

    private var listener: ((String) -> Unit)? = null

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun getBleConnectTs(pk: String, dk: String): Long {
        val key = buildKey(pk, dk)
        return connectTimes[key]?.timestamp ?: 0L
    }

    // At most 5 BLE connections at once; an open or newly added device may take the place
    // of the least recently used connection, which the listener is asked to drop.
    fun isCanConnect(pk: String, dk: String): Boolean {
        val key = buildKey(pk, dk)
        // A channel already counted as connecting never counts against the cap, so repeat calls
        // for it pass.
        if (connectingChannels.contains(key)) return true
        // Below the cap any device may connect, e.g. four connecting channels gives true.
        if (connectingChannels.size < 5) return true
        // At the cap only open or pending devices may displace an existing connection; others are
        // refused.
        if (openDevices.contains(key) || pendingDevices.contains(key)) {
            // Ascending timestamps, so index 0 is the least recent; the set holds at least five
            // entries here, so index 0 exists.
            val sortedKeys = connectingChannels.sortedWith(ConnectTimeComparator())
            val waitDisconnectChannelId = sortedKeys[0]
            // The chosen channel stays in connectingChannels until onBleDisConnect reports it, so
            // the count does not drop here.
            listener?.invoke(waitDisconnectChannelId)
            // A pending device displaces once; an open device stays eligible on every later call.
            pendingDevices.remove(key)
            return true
        }
        log("isCanConnect: ${buildKey(pk, dk)} ,false")
        return false
    }

    fun setBleConnectTs(pk: String, dk: String, ts: Long) {
        val item = getOrCreateItem(pk, dk)
        // Keeps the later value, e.g. stored 2000 and ts 1500 leaves 2000.
        item.timestamp = max(item.timestamp, ts)
        log("setBleConnectTs: ${buildKey(pk, dk)} ,set: $ts ,result: ${item.timestamp}")
    }

    fun clear() {
        log("clear")
        connectTimes.clear()
        openDevices.clear()
        connectingChannels.clear()
        pendingDevices.clear()
    }

    fun onDeviceOpen(pk: String?, dk: String?) {
        log("onDeviceOpen: ${buildKey(pk, dk)}")
        // Null pk or dk becomes the text "null" inside the key.
        openDevices.add(buildKey(pk, dk))
    }

    fun onDeviceClose(pk: String?, dk: String?) {
        log("onDeviceClose: ${buildKey(pk, dk)}")
        openDevices.remove(buildKey(pk, dk))
    }

    fun onDeviceAdd(pk: String?, dk: String?) {
        log("onDeviceAdd: ${buildKey(pk, dk)}")
        // The key is marked pending even with null parts, but the timestamp and upload need both
        // non-null.
        pendingDevices.add(buildKey(pk, dk))

        if (pk != null && dk != null) {
            updateConnectTs(pk, dk)
        }
    }

    fun onStartConnectBle(channelId: String) {
        log("onStartConnectBle: $channelId")
        connectingChannels.add(channelId)
    }

    fun onBleDisConnect(channelId: String) {
        log("onBleDisConnect: $channelId")
        connectingChannels.remove(channelId)
    }

    fun updateBleConnectTs(pk: String, dk: String) {
        log("updateBleConnectTs: ${buildKey(pk, dk)}")

        val key = buildKey(pk, dk)

        // Only open devices refresh their timestamp here.
        if (!openDevices.contains(key)) {
            log("not open device, filter")
            return
        }
        updateConnectTs(pk, dk)
    }

    private fun getOrCreateItem(pk: String, dk: String): ConnectTimeItem {
        val key = buildKey(pk, dk)
        return connectTimes.getOrPut(key) {
            ConnectTimeItem(pk, dk, 0L)
        }
    }

    private fun updateConnectTs(pk: String, dk: String) {
        val ts = System.currentTimeMillis()
        log("startUpdateBleConnectTs: ${buildKey(pk, dk)} ,ts: $ts")

        // Overwrites rather than taking max; the upload below runs asynchronously and its result
        // is not checked.
        getOrCreateItem(pk, dk).timestamp = ts

        QuecScope.launch {

            val url = "${ServerConfig.getBindingUrl()}/enduserapi/setBtLastUseTime"

            val params = mapOf(
                "pk" to pk,
                "dk" to dk,
                "btLastUseTime" to ts.toString()
            )

            QuecHttp.requestWithSimpleResult(
                url,
                HttpMethod.PUT,
                null,
                RequestOptions().apply {
                    setParams(params)
                }
            )
        }
    }

    private fun log(message: String) {
        Logger2.info("QuecBleConnectTimeManager", message)
    }

    /**
     * For example "A" and "B" give "A_B"; null dk gives "A_null".
     */
    private fun buildKey(pk: String?, dk: String?) = "${pk}_${dk}"

    private class ConnectTimeItem(

        private val pk: String,
        private val dk: String,
        var timestamp: Long

    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConnectTimeItem) return false

            if (pk != other.pk) return false
            if (dk != other.dk) return false
            // Timestamp takes part in equality, so the same device at two times is unequal.
            if (timestamp != other.timestamp) return false

            return true
        }

        override fun hashCode(): Int {
            var result = pk.hashCode()
            result = 31 * result + dk.hashCode()
            result = 31 * result + timestamp.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(pk=$pk, dk=$dk, ts=$timestamp)"
        }
    }

    private class ConnectTimeComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int {
            // Channels without an entry count as 0 and sort first, becoming the first to be
            // dropped.
            val t1 = connectTimes[o1]?.timestamp ?: 0L
            val t2 = connectTimes[o2]?.timestamp ?: 0L
            return t1.compareTo(t2)
        }
    }
}
