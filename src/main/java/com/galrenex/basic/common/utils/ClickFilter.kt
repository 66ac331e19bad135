/*
 * Drops clicks arriving 1 to 799 ms after the last accepted click; one shared timestamp, updated
 * only on accepted clicks, serves every caller.
 */
package com.galrenex.basic.common.utils

import app.log.Logger2

object ClickFilter {

    private var lastClickTime: Long = 0
    private const val MIN_CLICK_INTERVAL = 800L

    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeDelta = time - lastClickTime
        if (1 <= timeDelta && timeDelta < MIN_CLICK_INTERVAL) {
            Logger2.info("is fast click, filter")
            return true
        }
        lastClickTime = time
        return false
    }
}
