/*
 * Thin logging helpers that forward to Logger2 at error, info or debug level under a default tag,
 * and silently skip a null message or exception.
 */
package com.galrenex.oem.config.utils

import app.log.Logger2

/**
 *日志打印相关
 */

fun Exception?.logE(tag:String="QuecOemConfig") {
    if (this != null) {
        Logger2.error(tag, this.toString())
    }
}

fun logE(msg:String?,tag:String="QuecOemConfig"){
    if (msg != null) {
        Logger2.error(tag, msg)
    }
}

fun logI(msg:String?,tag:String="QuecOemConfig"){
    if (msg != null) {
        Logger2.info(tag, msg)
    }
}

fun logD(msg:String?,tag:String="QuecOemConfig"){
    if (msg != null) {
        Logger2.debug(tag, msg)
    }
}
