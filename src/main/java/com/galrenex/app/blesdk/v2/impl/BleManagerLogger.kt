/*
 * Routes manager log lines to Logger2 info under one fixed tag.
 */
package com.galrenex.app.blesdk.v2.impl

import app.log.Logger2

private fun writeLog(s: String) {
    Logger2.info("QuecBleManager",s)
}

object BleManagerLogger {
    fun log(s: String) {
        writeLog(s)
    }
}
