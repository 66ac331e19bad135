/*
 * Keeps at most one CountDownTimer per device in a shared map keyed by the device's tag, with no
 * locking. addTimer cancels and replaces any earlier timer under the same key. startTimer and
 * cancelTimer act on the stored timer, and cancelAndRemove also drops it.
 */
package app.timer

import android.os.CountDownTimer
import app.log.Logger2
import com.galrenex.sdk.smart.config.api.bean.DeviceBean

object CountDownTimerManager {
    private val timers = HashMap<String, CountDownTimer?>()
    /**
     * A null device gives the empty key, which addTimer and removeTimer never write because they
     * return early on null.
     */
    private fun getKey(deviceBean: DeviceBean?): String {
        return if (deviceBean != null) deviceBean.tag else ""
    }

    private fun log(msg: String) {
        Logger2.info("QuecConfigTimerManager", msg)
    }

    private fun removeTimer(deviceBean: DeviceBean?) {
        log("removeTimer: " + deviceBean?.tag)
        if (deviceBean == null) return
        val key = getKey(deviceBean)
        if (timers.containsKey(key)) {
            timers.remove(key)
        }
    }

    fun cancelAndRemove(deviceBean: DeviceBean?) {
        cancelTimer(deviceBean)
        removeTimer(deviceBean)
    }

    fun getTimer(deviceBean: DeviceBean?): CountDownTimer? {
        log("getTimer: " + deviceBean?.tag)
        return timers[getKey(deviceBean)]
    }

    fun cancelTimer(deviceBean: DeviceBean?) {
        // Cancelling leaves the timer in the map, so startTimer can run it again.
        val timer = timers[getKey(deviceBean)]
        timer?.cancel()
    }

    fun addTimer(deviceBean: DeviceBean?, timer: CountDownTimer) {
        log("addTimer: " + deviceBean?.tag)
        if (deviceBean == null) return
        val key = getKey(deviceBean)
        // The old timer is cancelled before it is dropped from the map.
        if (timers.containsKey(key)) {
            cancelAndRemove(deviceBean)
        }
        // The timer is only stored here; it runs after startTimer.
        timers[key] = timer
    }

    fun startTimer(deviceBean: DeviceBean?) {
        val timer = timers[getKey(deviceBean)]
        timer?.start()
    }
}
