/*
 * Fetches pairing product lists, manual pairing configuration and guidance details over HTTP, and
 * hands each result to the caller's callback on the main thread. Each public method runs its
 * request through launchSafe, which starts the work in QuecScope and catches exceptions. The
 * request's QuecResult then goes to postResult, which picks onSuccess or onError. The HTTP service
 * is created on first use and shared by every request.
 */
package com.galrenex.sdk.device.pairing

import app.guidance.CategoryModel
import app.guidance.GuidanceModel
import app.guidance.PairConfigModel
import callback.PairingCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.scope.QuecScope
import com.galrenex.basic.common.utils.ThreadUtils
import com.galrenex.sdk.device.pairing.http.PairingApi
import com.galrenex.sdk.device.pairing.http.RetrofitHolder
import kotlinx.coroutines.CoroutineScope

object DevicePairService {
    // 网络请求服务
    private val httpService by lazy {
        // Built only when the first request runs, through the lazy delegate.
        RetrofitHolder.create(PairingApi::class.java)
    }

    /**
     * 发送运行结果，并且处理运行环境切换到主线程
     *
     * @param callBack 处理完成网络请求后，要回调的类
     * @param result 网络请求的返回的对象
     */
    private fun <T> postResult(
        callBack: PairingCallback<T>,
        result: QuecResult<T>,
    ) {
        ThreadUtils.postToMain {
            // successCode() alone chooses the branch, so a success result with null data still
            // reaches onSuccess.
            if (result.successCode()) {
                callBack.onSuccess(result.data)
            } else {
                // Server failures pass on the server's code and message, with no exception.
                callBack.onError(result.code, result.msg, null)
            }
        }
    }

    /**
     * 执行网络请求，发生异常时在主线程回调失败
     *
     * @param callBack 回调函数
     * @param block 网络请求的内容
     */
    private fun launchSafe(
        callBack: PairingCallback<*>,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        QuecScope.scope {
            try {
                block()
            } catch (e: Exception) {
                ThreadUtils.postToMain {
                    // Thrown exceptions use the fixed code -1 and no message, so callers can tell
                    // them apart from server error codes by the non-null exception.
                    callBack.onError(-1, null, e)
                }
            }
        }
    }

    /**
     * 获取配网产品的基本信息
     *
     * @param appId SDK申请organization获得的id
     * @param userDomain 用户的域名，用于http请求的域名
     * @param callBack 回调
     */
    fun getPairProducts(
        appId: Long,
        userDomain: String,
        callBack: PairingCallback<CategoryModel>,
    ) {
        launchSafe(callBack) {
            // The result is not checked here; postResult decides between success and error.
            val result = httpService.fetchItemList(appId, userDomain)
            postResult(callBack, result)
        }
    }

    /**
     * 获取配网的基本信息
     *
     * @param appId SDK申请organization获得的id
     * @param userDomain 用户的域名，用于http请求的域名
     * @param callBack 回调
     */
    fun getManualPairConfig(
        appId: Long,
        userDomain: String,
        callBack: PairingCallback<PairConfigModel>,
    ) {
        launchSafe(callBack) {
            val result = httpService.fetchNetworkSetting(appId, userDomain)
            postResult(callBack, result)
        }
    }

    /**
     * 获取产品指南的基本信息
     *
     * @param guidanceId 配网产品类型的id
     * @param userDomain 用户的域名，用于http请求的域名
     * @param callBack 回调
     */
    fun getProductGuideInfo(
        guidanceId: String,
        userDomain: String,
        callBack: PairingCallback<GuidanceModel>,
    ) {
        launchSafe(callBack) {
            val result = httpService.fetchGuidanceDetail(guidanceId, userDomain)
            postResult(callBack, result)
        }
    }
}
