/*
 * Wraps the device-sharing endpoints: looking up a device by share code, creating a share, listing
 * the users a device is shared with, accepting, renaming, and cancelling a share from either the
 * owner's or the receiver's side. Most methods put their arguments into a String map, either as
 * query parameters or as RequestOptions.body. They then call QuecHttp.requestWithCallbackG with a
 * plain response class and leave the fourth argument null. The share-user list is the exception.
 * It is fetched as a raw string through enqueueString and decoded by parseShareUserList, because a
 * generic List result cannot be described by a single Class object. The object holds no fields, so
 * calls need no particular order.
 */
package com.galrenex.app.device.deviceservice

import device.api.DeviceApiUrls
import http.HttpMethod

import com.google.gson.reflect.TypeToken
import com.galrenex.app.device.bean.QuecShareUserModel
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.GsonUtil

/**
 * 设备分享服务
 * 封装设备分享相关的网络请求。
 */
internal object DeviceShareService {

    /**
     * Converts the raw string result from enqueueString into the typed list result the caller
     * expects, so that success and failure both reach the same callback type.
     */
    private fun parseShareUserList(
        callback: QuecCallback<List<QuecShareUserModel>>,
        result: QuecResult<*>,
    ) {
        // On success, result.data is treated as the whole response JSON string, and it is parsed
        // again below.
        if (result.isSuccess) {
            // The anonymous TypeToken subclass keeps the full generic type. Gson can then build
            // QuecShareUserModel elements for the list instead of generic maps.
            val responseType = object : TypeToken<QuecResult<List<QuecShareUserModel>>>() {}.type
            val listResult = GsonUtil.getGson3().fromJson<QuecResult<List<QuecShareUserModel>>>(result.data as String?, responseType)
            // isSuccess is recomputed from the parsed body's own code through successCode(). The
            // flag then comes from the decoded body rather than from the outer result.
            listResult.isSuccess = listResult.successCode()
            callback.onResult(listResult)
        } else {
            // On failure there is no list to parse, so a new typed result is built with null data,
            // copying code, msg and subCode from the raw result.
            val errorResult = QuecResult<List<QuecShareUserModel>>(false, null, result.code, result.msg, result.subCode)
            callback.onResult(errorResult)
        }
    }

    /**
     * 查询分享码绑定的设备信息
     * @param shareCode 分享码
     */
    fun queryDeviceByShareCode(shareCode: String, callback: QuecCallback<QuecDeviceModel>) {
        val query = HashMap<String, String>()
        query["shareCode"] = shareCode
        QuecHttp.requestWithCallbackG(
            DeviceApiUrls.getDeviceInfoUrl(),
            HttpMethod.GET,
            QuecDeviceModel::class.java,
            null,
            RequestOptions().apply { queryParams = query },
            callback
        )
    }

    /**
     * 分享设备
     *
     * @param deviceKey         设备唯一标识
     * @param productKey        产品标识
     * @param acceptingExpireAt 接受分享过期时间
     * @param coverMark         覆盖类型，为0或负数时不传此参数
     * @param sharingExpireAt   分享过期时间，为0或负数时不传此参数
     */
    fun shareDevice(
        deviceKey: String,
        productKey: String,
        acceptingExpireAt: Long,
        coverMark: Int,
        openDeviceDetail: Boolean,
        sharingExpireAt: Long,
        callback: QuecCallback<String>
    ) {
        // All body values are strings because the map is String to String. acceptingExpireAt is
        // always sent, even when it is 0.
        val bodyMap = HashMap<String, String>()
        bodyMap["acceptingExpireAt"] = acceptingExpireAt.toString()
        bodyMap["pk"] = productKey
        bodyMap["dk"] = deviceKey
        // Values of zero or below are left out. For example, coverMark = 0 and sharingExpireAt =
        // -1 send only acceptingExpireAt, pk and dk, while coverMark = 2 adds "coverMark" = "2".
        if (coverMark > 0) bodyMap["coverMark"] = coverMark.toString()
        if (sharingExpireAt > 0) bodyMap["sharingExpireAt"] = sharingExpireAt.toString()
        QuecHttp.requestWithCallbackG(
            DeviceApiUrls.getShareInfoUrl(),
            HttpMethod.POST,
            String::class.java,
            null,
            RequestOptions().apply { body = bodyMap },
            callback
        )
    }

    /**
     * 查询设备已分享的用户列表
     *
     * @param deviceKey  设备唯一标识
     * @param productKey 产品标识
     */
    fun getShareUserList(
        deviceKey: String,
        productKey: String,
        callback: QuecCallback<List<QuecShareUserModel>>
    ) {
        // The list query uses the short keys pk and dk, the same keys shareDevice puts in its
        // body.
        val query = HashMap<String, String>()
        query["pk"] = productKey
        query["dk"] = deviceKey
        // The result arrives as a raw string, and the lambda hands it to parseShareUserList to
        // decode and forward to the callback.
        QuecHttp.enqueueString(
            DeviceApiUrls.getDeviceShareUserListUrl(),
            HttpMethod.GET,
            null,
            RequestOptions().apply { queryParams = query }
        ) { result -> parseShareUserList(callback, result) }
    }

    /**
     * 设备拥有者-取消设备分享
     * @param shareCode 分享码
     */
    fun cancelShareByOwner(shareCode: String, callback: QuecCallback<Unit>) {
        // This DELETE carries its share code in the request body rather than in the query.
        val bodyMap = HashMap<String, String>()
        bodyMap["shareCode"] = shareCode
        QuecHttp.requestWithCallbackG(
            DeviceApiUrls.ownerUserUnshareDeviceUrl(),
            HttpMethod.DELETE,
            Unit::class.java,
            null,
            RequestOptions().apply { body = bodyMap },
            callback
        )
    }

    /**
     * 接收分享设备
     * @param shareCode 分享码
     * @param deviceName 设备名称（可为空）
     */
    fun acceptShareDevice(shareCode: String, deviceName: String?, callback: QuecCallback<Unit>) {
        val bodyMap = HashMap<String, String>()
        // The name is added only when it is neither null nor empty, so the request then carries
        // only the share code.
        if (!deviceName.isNullOrEmpty()) {
            bodyMap["deviceName"] = deviceName
        }
        bodyMap["shareCode"] = shareCode
        QuecHttp.requestWithCallbackG(
            DeviceApiUrls.shareDeviceUrl(),
            HttpMethod.POST,
            Unit::class.java,
            null,
            RequestOptions().apply { body = bodyMap },
            callback
        )
    }

    /**
     * 修改设备别名
     * @param deviceName 新设备名称
     * @param shareCode 分享码
     */
    fun changeShareDeviceName(deviceName: String, shareCode: String, callback: QuecCallback<Unit>) {
        // Both fields are always sent. Unlike acceptShareDevice, this method takes a non-null name
        // and does not check it for emptiness.
        val bodyMap = HashMap<String, String>()
        bodyMap["deviceName"] = deviceName
        bodyMap["shareCode"] = shareCode
        QuecHttp.requestWithCallbackG(
            DeviceApiUrls.changeShareDeviceNameUrl(),
            HttpMethod.PUT,
            Unit::class.java,
            null,
            RequestOptions().apply { body = bodyMap },
            callback
        )
    }

    /**
     * 设备被分享者-取消设备分享
     * @param shareCode 分享码
     */
    fun cancelShareByReceiver(shareCode: String, callback: QuecCallback<Unit>) {
        // The receiver's cancel has the same shape as cancelShareByOwner and differs only in the
        // URL it calls.
        val bodyMap = HashMap<String, String>()
        bodyMap["shareCode"] = shareCode
        QuecHttp.requestWithCallbackG(
            DeviceApiUrls.shareUserUnshareDeviceUrl(),
            HttpMethod.DELETE,
            Unit::class.java,
            null,
            RequestOptions().apply { body = bodyMap },
            callback
        )
    }
}
