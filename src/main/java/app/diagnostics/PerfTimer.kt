/*
 * Times named intervals. start stores the current milliseconds under a key, and stop logs the
 * elapsed difference for that key.
 */
package app.diagnostics

import app.log.Logger2

object PerfTimer {
    private val timestamps = mutableMapOf<String, Long>()

    @JvmStatic
    fun start(key: String) {
        val start = System.currentTimeMillis()
        timestamps[key] = start
        Logger2.error("cur $key before", timestamps[key].toString())
    }

    @JvmStatic
    fun stop(key: String) {
        val end = System.currentTimeMillis()
        // A stop with no earlier start for the key logs nothing.
        if (!timestamps.containsKey(key)) return
        // Entries are never removed, so a repeated stop measures from the same start.
        val timeCost = end - timestamps[key]!!
        Logger2.error("cur $key end", timestamps[key].toString())
        Logger2.error("cur $key Cost ", timeCost.toString())
    }
}
