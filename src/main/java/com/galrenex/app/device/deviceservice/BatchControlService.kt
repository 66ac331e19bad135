/*
 * Builds the body of a batch device-control request and posts it. batchControl copies data,
 * deviceList and type into a map and adds the positive extra settings from the optional model. It
 * then hands the map to QuecHttp.requestWithCallbackG with the batch-control URL, POST and
 * QuecBatchControlModel as the result type. The object holds no state, so each call stands on its
 * own and its callback gets only that call's result.
 */
package com.galrenex.app.device.deviceservice

import device.api.DeviceApiUrls
import http.HttpMethod

import com.galrenex.app.device.bean.QuecBatchControlDeviceModel
import com.galrenex.app.device.bean.QuecBatchControlExtraModel
import com.galrenex.app.device.bean.QuecBatchControlModel
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.basic.common.entity.QuecCallback

/**
 * 批量控制服务
 * 封装批量控制相关的网络请求。
 */
internal object BatchControlService {

    /**
     * 批量控制设备
     *
     * @param data       命令数据
     * @param deviceList 设备列表
     * @param type       命令形式
     * @param model      扩展参数（缓存、覆盖等），可为 null
     */
    fun batchControl(
        data: String,
        deviceList: List<QuecBatchControlDeviceModel>,
        type: Int,
        model: QuecBatchControlExtraModel?,
        callback: QuecCallback<QuecBatchControlModel>
    ) {
        // Values are stored as Any so that deviceList and the integers keep their own types in the
        // body instead of becoming strings.
        val bodyMap = HashMap<String, Any>()
        bodyMap["data"] = data
        // The list is stored as given, and nothing here rejects an empty one.
        bodyMap["deviceList"] = deviceList
        // type is always added, even when it is 0, unlike the extra fields below.
        bodyMap["type"] = type
        // A null model sends only data, deviceList and type. Each extra field is added only when
        // it is greater than 0, so 0 or a negative value leaves it unset.
        if (model != null) {
            if (model.dataFormat > 0) bodyMap["dataFormat"] = model.dataFormat
            // Example: a model with cacheTime 30 and every other field 0 gives a body with only
            // data, deviceList, type and cacheTime.
            if (model.cacheTime > 0) bodyMap["cacheTime"] = model.cacheTime
            if (model.isCache > 0) bodyMap["isCache"] = model.isCache
            if (model.isCover > 0) bodyMap["isCover"] = model.isCover
        }
        // The map is passed as the request body argument directly, with no RequestOptions.
        QuecHttp.requestWithCallbackG(
            DeviceApiUrls.batchControlDeviceUrl(),
            HttpMethod.POST,
            QuecBatchControlModel::class.java,
            bodyMap,
            null,
            callback
        )
    }
}
