/*
 * Adapts a Callback2 result into the QuecCallback of QuecProductTSLInfoModel given by
 * queryProductTslInfo. A throwable becomes an error QuecResult, and success text is parsed by
 * GsonUtil.fromJsonResult before it is delivered.
 */
package com.galrenex.app.device.deviceservice

import com.galrenex.app.device.bean.QuecProductTSLInfoModel
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.GsonUtil
import app.network.api.Callback2

/**
 * TSL query callback
 */
internal class TslQueryCallback(private val callback: QuecCallback<QuecProductTSLInfoModel>) : Callback2 {
    override fun onFailure(e: Throwable) {
        callback.onResult(QuecResult(e))
    }

    override fun onSuccess(resultStr: String) {
        val result = GsonUtil.fromJsonResult(resultStr, QuecProductTSLInfoModel::class.java)
        callback.onResult(result)
    }
}
