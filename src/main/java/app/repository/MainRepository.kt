/*
 * Wraps the SDK and HTTP calls the main module needs: push token upload, device list, user info
 * and FCM token registration. Device list results are converted from QuecDeviceModel to
 * DeviceModel before the caller sees them. The two token uploads return nothing to callers and
 * only log what happens. The object keeps no state of its own between calls.
 */
package app.repository

import app.log.Logger2
import app.network.api.HttpRequester
import app.network.api.ObjectCallback
import cache.CacheConfigManager
import com.galrenex.app.device.bean.QuecDeviceListParamsModel
import com.galrenex.app.device.deviceservice.QuecDeviceService
import com.galrenex.app.usersdk.bean.QuecUserModel
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.business.device.list.api.model.DeviceModel
import http.HttpMethod.POST
import message.MessageApi
import message.QuecUserService
import app.config.ServerConfig
import app.token.ApiServiceFactory

/**
 * 主模块数据仓储
 */
object MainRepository {
    fun uploadPushToken(token: String) {
        MessageApi.addPushToken(token) { logPushTokenResult(it) }
    }

    private fun logPushTokenResult(it: QuecResult<Unit?>) {
        Logger2.info("MainRepository", "addPushToken ret: $it")
    }

    fun fetchDeviceList(callback: QuecCallback<QuecPageResponse<DeviceModel>>) {
        val model = QuecDeviceListParamsModel()
        model.pageNumber = 1
        // Asking for page 1 with a size of 10000 fetches the whole list in one request, and no
        // further pages are requested.
        model.pageSize = 10000
        QuecDeviceService.queryDeviceList(model) { onDeviceListLoaded(callback, it) }
    }

    private fun onDeviceListLoaded(
        callback: QuecCallback<QuecPageResponse<DeviceModel>>,
        it: QuecResult<QuecPageResponse<QuecDeviceModel>>,
    ) {
        if (it.isSuccess) {
            val data = it.data
            // 设备列表转换为业务层模型
            val quecList = it.data.list.map { device -> DeviceModel.transform(device) }
            // The caller's page is built from the raw page response together with the converted
            // list.
            val value = QuecPageResponse.transform(data, quecList)
            callback.onResult(QuecResult(true, value))
        } else {
            // A failure is re-wrapped with newErrorInstance to fit the callback's result type, and
            // no conversion is tried.
            callback.onResult(it.newErrorInstance())
        }
    }

    fun fetchUserInfo(callback: QuecCallback<QuecUserModel>) {
        QuecUserService.queryUserInfo(callback)
    }

    fun uploadFcmToken() {
        val fcmToken =
            CacheConfigManager.cache().get<String>("fcm_token", "") as String
        // The cache lookup defaults to an empty string, so nothing is sent when no FCM token has
        // been stored.
        if (fcmToken.isEmpty()) return
        val params: MutableMap<String, String> = HashMap()
        params["fcmRegistToken"] = fcmToken
        val requester = ApiServiceFactory.instance().create(
            HttpRequester::class.java
        )
        requester.request(
            ServerConfig.getMsgUrl() + "/enduserapi/setFcmRegistToken",
            POST, params, FcmTokenCallback()
        )
    }

    class FcmTokenCallback : ObjectCallback<String>() {
        override fun onFailure(e: Throwable) {
            Logger2.error(e.message)
        }

        /**
         * A successful result is ignored; only failures are logged.
         */
        override fun onRawSuccess(result: String) {
        }
    }
}
