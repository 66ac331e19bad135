/*
 * Formats a millisecond duration as a short readable string, picking the unit by size.
 */
package com.galrenex.basic.common.utils

object DurationFormatter {

    fun format(durationMs: Long): String {

        val totalSeconds = durationMs / 1000
        val seconds = totalSeconds % 60
        val totalMinutes = totalSeconds / 60
        val minutes = totalMinutes % 60
        val hours = totalMinutes / 60

        // Branches are checked in order: 9999 gives "9999ms", 75,000 gives "1m 15s", 3,725,000
        // gives "1h 2m 5s", and negative values fall into the ms branch.
        return when {

            // < 10s → ms
            durationMs < 10_000 -> {
                "${durationMs}ms"
            }

            // 10s ~ 59s
            totalSeconds in 10..59 -> {

                "${totalSeconds}s"
            }

            // 1m ~ 59m
            totalMinutes in 1..59 -> {

                "${totalMinutes}m ${seconds}s"
            }

            // >= 1h
            else -> {

                "${hours}h ${minutes}m ${seconds}s"
            }
        }
    }
}
