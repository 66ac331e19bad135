/*
 * Adds back-press handlers to a ComponentActivity, where the handler's Boolean result decides
 * whether a press ends there or goes on to earlier callbacks or the default action; the caller
 * gets the callback back and can disable or remove it.
 */
package com.galrenex.basic.common.extension

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * 创建OnBackPressedCallback
 * @param onBackPressed 返回true表示自动消费，false则手动调用activity.onBackPressedDispatcher.onBackPressed()来传递给别人消费
 */
private fun ComponentActivity.createBackPressedCallback(onBackPressed: (() -> Boolean)): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!onBackPressed.invoke()) {
                // The callback is disabled while the press is re-dispatched, so the dispatcher
                // skips it instead of calling it again in an endless loop, and then it is
                // re-enabled for the next press.
                isEnabled = false
                this@createBackPressedCallback.onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }
    return callback
}

/**
 * 添加OnBackPressedCallback
 * @param onBackPressed 返回true表示自动消费，false表示交给系统处理
 */
fun ComponentActivity.addBackPressedCallback(onBackPressed: (() -> Boolean)): OnBackPressedCallback {
    val callback = createBackPressedCallback(onBackPressed)
    onBackPressedDispatcher.addCallback(callback)
    return callback
}
