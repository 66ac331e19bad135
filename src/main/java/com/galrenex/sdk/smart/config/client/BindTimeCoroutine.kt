/*
 * Suspends until waitForBind returns, then sets isSuccess, reports success through onBindResult
 * and logs the elapsed milliseconds; if waitForBind throws, neither the flag nor the report
 * happens.
 */
package com.galrenex.sdk.smart.config.client

import app.log.Logger2
import kotlin.jvm.internal.Ref

/**
 * 等待蓝牙绑定完成，并记录配网耗时。
 *
 * @param isSuccess 用于标记配网是否成功
 */
private suspend fun RunPairDeviceClient.bindTime(isSuccess: Ref.BooleanRef) {
    // 记录绑定开始时间
    val startTime = System.currentTimeMillis()
    waitForBind()
    isSuccess.element=true
    onBindResult(true)
    Logger2.info("ble bind use time: ${System.currentTimeMillis() - startTime}ms")
}
