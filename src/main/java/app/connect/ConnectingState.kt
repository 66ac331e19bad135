/*
 * Holds one device's connecting status as an int of bit flags and tells registered listeners when
 * it changes. The setter, resetState and toggleFlags save the old value in lastState before
 * writing, so notifyListeners can skip calls that change nothing.
 */
package app.connect

import app.log.Logger2

import com.galrenex.basic.common.entity.QuecDeviceModel
import java.util.concurrent.CopyOnWriteArrayList

class ConnectingState(private var device: QuecDeviceModel) {
    private var state = 0
    private var lastState = 0

    var currentState: Int
        get() = state
        set(currentState) {
            lastState = state
            state = currentState
            notifyListeners()
        }

    /**
     * Copy-on-write: listeners added during a notification are not called in that pass.
     */
    private val listeners: MutableList<ConnectingListener> = CopyOnWriteArrayList()

    private fun notifyListeners() {
        Logger2.error("ConnectingState", "currentState $state last $lastState")
        if (state != lastState && !listeners.isNullOrEmpty()) {
            // Snapshot handed to listeners; its state is set directly so it does not notify itself
            val currentState = ConnectingState(device).apply { state = this@ConnectingState.state }
            Logger2.error("ConnectingState", "currentState${state}")

            listeners.forEach {
                it?.onStateChanged(currentState)
            }
        }
    }

    fun resetState() {
        lastState = state
        state = 0
        notifyListeners()
    }

    /**
     * XOR flips each given bit: state 5 with flags 4 becomes 1; flags 0 changes nothing and
     * notifies nobody.
     */
    fun toggleFlags(flags: Int) {
        lastState = state
        state = state xor flags
        notifyListeners()
    }

    /**
     * Zeroes the value without notifying and leaves lastState as it was.
     */
    fun clearListenersAndState() {
        listeners.clear()
        state = 0
    }

    fun addListener(listener: ConnectingListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Values 1, 2 and 4 are separate bits that can be combined.
     */
    companion object {
        private val FLAG_1 = 1
        private val FLAG_2 = 2
        private val FLAG_4 = 4

        @JvmStatic
        val companionFlag4: Int
            get() = FLAG_4

        @JvmStatic
        val companionFlag2: Int
            get() = FLAG_2

        @JvmStatic
        val companionFlag1: Int
            get() = FLAG_1
    }
}
