/*
 * setDebugEnabled returns the same builder so calls can chain. build() may run repeatedly, but
 * only initialises XLogger while LogManager.logDir is still empty.
 */
package xlogconfig

import android.content.Context
import app.log.LogManager
import app.log.XLogger

/**
 * Builder form of the xlog setup. build() sets up XLogger if this process has not done so yet,
 * then applies the console switch.
 */
class XLogConfigBuilder(private val context: Context) {
    private var debugEnabled = false

    fun setDebugEnabled(enabled: Boolean): XLogConfigBuilder {
        debugEnabled = enabled
        return this
    }

    fun build() {
        // An empty logDir counts as "not set up yet". Once it is set, later builds only change the
        // debug switch.
        if (LogManager.logDir.isEmpty()) {
            XLogger.initialize(context)
        }
        XLogger.setDebugEnabled(debugEnabled)
    }
}
