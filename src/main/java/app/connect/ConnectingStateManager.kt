/*
 * Keeps one ConnectingState per device channel id and offers bit-level reads and writes on it. A
 * null model or a null channelId maps to the empty key. Some calls create an entry on demand
 * through addListener, while others only look one up.
 */
package app.connect

import app.log.Logger2

import com.galrenex.basic.common.entity.QuecDeviceModel

class ConnectingStateManager {
    private val states: MutableMap<String, ConnectingState> = LinkedHashMap()

    /**
     * Creates the entry first if it is missing, so the lookup below finds a stored state.
     */
    private fun getState(deviceModel: QuecDeviceModel?): ConnectingState? {
        addListener(deviceModel, null)
        return states[getChannelKey(deviceModel)]
    }

    private fun getChannelKey(deviceModel: QuecDeviceModel?): String {
        val channelId = deviceModel?.channelId
        return if (channelId != null) {
            channelId
        } else {
            Logger2.error("QuecIotChannelConnetingState", "key is null")
            ""
        }
    }

    /**
     * Lookup only: a missing entry yields 0 and nothing is created.
     */
    fun getConnectingState(deviceModel: QuecDeviceModel?): Int {
        val connectingState = states[getChannelKey(deviceModel)]
        Logger2.error("ConnectingState", "  ${connectingState == null}")

        return connectingState?.currentState ?: 0
    }

    /**
     * Example: state 6 with singleState 2 gives true; with 1 it gives false.
     */
    fun hasSingleState(deviceModel: QuecDeviceModel?, singleState: Int): Boolean {
        val state = getState(deviceModel)?.currentState ?: 0
        return (state and singleState) != 0
    }

    fun removeState(channelId: String) {
        val state = states[channelId]
        state?.clearListenersAndState()
        states.remove(channelId)
    }

    fun clearSingleState(model: QuecDeviceModel?, i: Int) {
        if(model == null) {
            return
        }
        val state = states[getChannelKey(model)]
        if (state != null) {
            Logger2.error("clearSingleConnectingState  111111")
            val lastState = state.currentState
            val bit = lastState and i
            Logger2.error("clearSingleConnectingState  $bit ----- $lastState")

            // With a single-bit i that is set in the state, XOR clears it: 3 with i 2 becomes 1.
            if (bit != 0) {
                Logger2.error("clearSingleConnectingState")
                state.toggleFlags(i)
            }
        }
    }

    fun setSingleState(model: QuecDeviceModel?, i: Int) {
        val state = getState(model)
        if (state == null) {
            Logger2.error("not find state: ${model?.channelId}")
            return
        }

        // Replaces the whole value instead of adding a bit: 1 set to 2 becomes 2.
        state.currentState = i
    }

    /**
     * Drops entries without clearing their listeners or notifying them.
     */
    fun clearAll() {
        states.clear()
    }

    fun resetState(model: QuecDeviceModel?) {
        val state = states[getChannelKey(model)]
        state?.resetState()
    }

    fun addListener(model: QuecDeviceModel?, listener: ConnectingListener?) {
        if (model == null) {
            return
        }
        
        var state = states[getChannelKey(model)]
        if (state == null) {
            state = ConnectingState(model)
        }
        listener?.let { state.addListener(it) }
        // Re-putting an existing key keeps its position in the LinkedHashMap.
        states[getChannelKey(model)] = state
    }
}
