package com.galrenex.app.device.deviceservice

import android.text.TextUtils
import device.api.DeviceApiUrls
import com.google.gson.reflect.TypeToken
import com.galrenex.app.device.bean.QuecLocationHistoryModel
import com.galrenex.app.device.bean.QuecPropertyChartListModel
import com.galrenex.app.device.bean.QuecPropertyDataListModel
import com.galrenex.app.device.bean.QuecPropertyStatisticsModel
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.GsonUtil
import http.HttpMethod
import java.util.HashMap

/**
 * Property Related API
 */
object PropertyApi {

    private fun onStatisticsResult(callback: QuecCallback<List<QuecPropertyStatisticsModel>>, response: QuecResult<*>) {
        if (response.isSuccess) {
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
            // QuecPropertyStatisticsModel elements rather than untyped maps. The same holds in the
            // other two list handlers.
            val typeOfT = object : TypeToken<QuecResult<List<QuecPropertyStatisticsModel>>>() {}.type
            // The data is expected to be the raw body string. Any other type throws
            // ClassCastException here, before the callback is reached.
            val result = GsonUtil.getGson3().fromJson<QuecResult<List<QuecPropertyStatisticsModel>>>(response.data as String, typeOfT)
            // isSuccess is overwritten with successCode() of the parsed body, so the caller gets
            // the body's verdict rather than the outer response's.
            result.isSuccess = result.successCode()
            callback.onResult(result)
        } else {
            // On failure data is always null, and the caller keeps the outer code, msg and subCode
            // to tell errors apart.
            callback.onResult(QuecResult(false, null, response.code, response.msg, response.subCode))
        }
    }

    private fun onLocationHistoryResult(callback: QuecCallback<List<QuecLocationHistoryModel>>, response: QuecResult<*>) {
        if (response.isSuccess) {
            val typeOfT = object : TypeToken<QuecResult<List<QuecLocationHistoryModel>>>() {}.type
            val result = GsonUtil.getGson3().fromJson<QuecResult<List<QuecLocationHistoryModel>>>(response.data as String, typeOfT)
            result.isSuccess = result.successCode()
            callback.onResult(result)
        } else {
            callback.onResult(QuecResult(false, null, response.code, response.msg, response.subCode))
        }
    }

    private fun onChartListResult(callback: QuecCallback<List<QuecPropertyChartListModel>>, response: QuecResult<*>) {
        if (response.isSuccess) {
            val typeOfT = object : TypeToken<QuecResult<List<QuecPropertyChartListModel>>>() {}.type
            val result = GsonUtil.getGson3().fromJson<QuecResult<List<QuecPropertyChartListModel>>>(response.data as String, typeOfT)
            result.isSuccess = result.successCode()
            callback.onResult(result)
        } else {
            callback.onResult(QuecResult(false, null, response.code, response.msg, response.subCode))
        }
    }

    private fun onDataListResult(callback: QuecCallback<QuecPageResponse<QuecPropertyDataListModel>>, response: QuecResult<*>) {
        if (response.isSuccess) {
            // The paged result is built by GsonUtil.fromJsonPage from the element class alone, so
            // no TypeToken is needed. isSuccess is not reset here, unlike the list handlers.
            val result = GsonUtil.fromJsonPage(response.data as String, QuecPropertyDataListModel::class.java)
            callback.onResult(result)
        } else {
            callback.onResult(QuecResult(false, null, response.code, response.msg, response.subCode))
        }
    }

    /**
     * Query historical location data.
     *
     * @param productKey             pk, product key
     * @param deviceKey              dk, device key
     * @param startTimestamp      Start time `timestamp`
     * @param endTimestamp        End time `timestamp`
     * @param gatewayDk                gateway dk
     * @param gatewayPk                gateway pk
     * @param locateTypes      Filter location types, default no filtering
     * @param callback                callback
     */
    fun getLocationHistory(
        productKey: String, deviceKey: String, startTimestamp: Long, endTimestamp: Long,
        gatewayDk: String?, gatewayPk: String?, locateTypes: String?, callback: QuecCallback<List<QuecLocationHistoryModel>>) {
        val params = HashMap<String, String>()
        params["pk"] = productKey
        params["dk"] = deviceKey
        // TextUtils.isEmpty is true for both null and "", so the !! below never throws, and an
        // empty filter is left out rather than sent blank.
        if (!TextUtils.isEmpty(locateTypes)) {
            params["locateTypes"] = locateTypes!!
        }
        // Timestamps go out as plain decimal Long strings. start is never checked against end.
        params["startTimestamp"] = startTimestamp.toString()
        params["endTimestamp"] = endTimestamp.toString()
        // Gateway keys are added only when non-empty, and each one independently, so a lone
        // gatewayPk or gatewayDk can be sent without the other.
        if (!TextUtils.isEmpty(gatewayPk)) {
            params["gatewayPk"] = gatewayPk!!
        }
        if (!TextUtils.isEmpty(gatewayDk)) {
            params["gatewayDk"] = gatewayDk!!
        }
        // The result arrives only through the callback, after the enqueued request completes.
        // Nothing is returned to the caller.
        QuecHttp.enqueueString(
            DeviceApiUrls.getLocationHistoryUrl(), HttpMethod.GET, null,
            RequestOptions().apply { queryParams = params }, { response -> onLocationHistoryResult(callback, response) })
    }

    /**
     * Get property chart list
     *
     * @param productKey        pk, product key
     * @param deviceKey         dk, device key
     * @param startTimestamp      Start time `timestamp`
     * @param endTimestamp        End time `timestamp`
     * @param attributeCode       Property identifier
     * @param gatewayDk           gateway dk
     * @param gatewayPk           gateway pk
     * @param countType    Time type. Optional
     * @param timeGranularity Time period. Optional
     * @param callback            callback
     */
    fun getPropertyChartList(
        productKey: String, deviceKey: String, startTimestamp: Long, endTimestamp: Long,
        attributeCode: String, gatewayDk: String?, gatewayPk: String?,
        countType: Int, timeGranularity: Int,
        callback: QuecCallback<List<QuecPropertyChartListModel>>) {
        val params = HashMap<String, String>()
        params["pk"] = productKey
        params["dk"] = deviceKey
        params["attributeCode"] = attributeCode
        // A countType of zero or less means unset and is omitted, and timeGranularity below
        // follows the same rule. For example, 0 sends no countType, while 2 sends "2".
        if (countType > 0) {
            params["countType"] = countType.toString()
        }
        if (timeGranularity > 0) {
            params["timeGranularity"] = timeGranularity.toString()
        }
        params["startTimestamp"] = startTimestamp.toString()
        params["endTimestamp"] = endTimestamp.toString()
        if (!TextUtils.isEmpty(gatewayPk)) {
            params["gatewayPk"] = gatewayPk!!
        }
        if (!TextUtils.isEmpty(gatewayDk)) {
            params["gatewayDk"] = gatewayDk!!
        }
        QuecHttp.enqueueString(
            DeviceApiUrls.getPropertyChartListUrl(), HttpMethod.GET, null,
            RequestOptions().apply { queryParams = params }, { response -> onChartListResult(callback, response) })
    }

    /**
     * Get property statistics
     *
     * @param productKey           pk, product key
     * @param deviceKey            dk, device key
     * @param attributeCode        Property identifier
     * @param gatewayDk            gateway dk
     * @param gatewayPk            gateway pk
     * @param countType     Time type. Optional
     * @param timeGranularities  Time granularities. Optional
     * @param currentTimestamp current time timestamp
     * @param callback             callback
     */
    fun getPropertyStatistics(
        productKey: String, deviceKey: String, currentTimestamp: Long, attributeCode: String,
        gatewayDk: String?, gatewayPk: String?, countType: Int,
        timeGranularities: String?, callback: QuecCallback<List<QuecPropertyStatisticsModel>>) {
        val params = HashMap<String, String>()
        params["pk"] = productKey
        params["dk"] = deviceKey
        params["attributeCode"] = attributeCode
        // currentTimestamp is always sent, even when it is zero.
        params["currentTimestamp"] = currentTimestamp.toString()
        if (countType > 0) {
            params["countType"] = countType.toString()
        }
        // timeGranularities is passed through as one string, unparsed and unsplit, so any list
        // format is the caller's to produce.
        if (!TextUtils.isEmpty(timeGranularities)) {
            params["timeGranularities"] = timeGranularities!!
        }
        if (!TextUtils.isEmpty(gatewayPk)) {
            params["gatewayPk"] = gatewayPk!!
        }
        if (!TextUtils.isEmpty(gatewayDk)) {
            params["gatewayDk"] = gatewayDk!!
        }
        QuecHttp.enqueueString(
            DeviceApiUrls.getPropertyStatisticsUrl(), HttpMethod.GET, null,
            RequestOptions().apply { queryParams = params }, { response -> onStatisticsResult(callback, response) })
    }


    /**
     * Query device historical property data.
     *
     * @param productKey       pk, product key
     * @param deviceKey        dk, device key
     * @param startTimestamp Start time `timestamp`
     * @param endTimestamp   End time `timestamp`
     * @param attributeCode  Property identifier
     * @param gatewayDk      gateway dk
     * @param gatewayPk      gateway pk
     * @param page           current page number, sent only when positive
     * @param pageSize       number per page, sent only when positive
     * @param callback       callback
     */
    fun getPropertyDataList(
        productKey: String, deviceKey: String, startTimestamp: Long, endTimestamp: Long,
        attributeCode: String, gatewayDk: String?, gatewayPk: String?, page: Int, pageSize: Int,
        callback: QuecCallback<QuecPageResponse<QuecPropertyDataListModel>>) {
        val params = HashMap<String, String>()
        params["pk"] = productKey
        params["dk"] = deviceKey
        params["attributeCode"] = attributeCode
        params["startTimestamp"] = startTimestamp.toString()
        params["endTimestamp"] = endTimestamp.toString()
        // page and pageSize are sent only when positive. A value of 0 or below leaves the choice
        // to the server, so page=0 and pageSize=-1 produce no paging parameters at all.
        if (page > 0) {
            params["page"] = page.toString()
        }
        if (pageSize > 0) {
            params["pageSize"] = pageSize.toString()
        }
        if (!TextUtils.isEmpty(gatewayPk)) {
            params["gatewayPk"] = gatewayPk!!
        }
        if (!TextUtils.isEmpty(gatewayDk)) {
            params["gatewayDk"] = gatewayDk!!
        }
        QuecHttp.enqueueString(
            DeviceApiUrls.getPropertyDataListUrl(), HttpMethod.GET, null,
            RequestOptions().apply { queryParams = params }, { response -> onDataListResult(callback, response) })
    }
}
