/*
 * Wraps the device-group and gateway-child endpoints of the cloud API in one stateless singleton:
 * each public method turns its arguments into a string map or list of key pairs and sends it
 * through QuecHttp with a URL from DeviceApiUrls. Write operations pass the caller's callback
 * straight to requestWithCallback with a fixed response class. List queries go through
 * enqueueString instead, and one of four private parsers turns the returned JSON string into a
 * paged QuecResult. Some parsers also patch the models before the callback runs. No state is
 * shared between calls, and the methods can be called in any order.
 */
package com.galrenex.app.device.deviceservice

import device.api.DeviceApiUrls

import util.EmptyData
import http.HttpMethod
import com.galrenex.app.device.bean.QuecDeviceGroupInfoModel
import com.galrenex.app.device.bean.QuecDeviceGroupParamModel
import com.galrenex.app.device.bean.QuecOperateDeviceToGroupModel
import com.galrenex.app.device.param.AddDeviceParam
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.GsonUtil

object DeviceGroupService {
    /**
     * 查询设备组列表
     *
     * @param page          设备组列表查询页码
     * @param pageSize      页行数
     * @param callback
     */
    fun queryDeviceGroups(
        page: Int,
        pageSize: Int,
        model: QuecDeviceGroupParamModel?,
        callback: QuecCallback<QuecPageResponse<QuecDeviceGroupInfoModel>>
    ) {
        // Unlike the later list queries, page and pageSize are sent here even when zero or
        // negative.
        val params: MutableMap<String, String> = HashMap()
        params.put("page", page.toString())
        params.put("pageSize", pageSize.toString())

        // The model's map is merged after the paging keys, so a "page" or "pageSize" key in it
        // replaces the values set above.
        model?.let {
            params.putAll(it.toMap())
        }
        
        // Group data arrives as a raw string, and parseDeviceGroupInfo builds the typed page
        // result before the callback sees it.
        QuecHttp.enqueueString(
            DeviceApiUrls.getDeviceGroupsUrl(),
            HttpMethod.GET,
            body = null, option = RequestOptions().apply {
                queryParams = params
            }) { result ->
            parseDeviceGroupInfo(callback, result)
        }
    }

    /**
     * 创建设备组
     *
     * @param groupInfoModel 设备组信息
     * @param callback
     */
    fun addDeviceGroup(groupInfoModel: QuecDeviceGroupParamModel, callback: QuecCallback<EmptyData>) {
        QuecHttp.requestWithCallback(
            DeviceApiUrls.addDeviceGroupUrl(),
            HttpMethod.POST,
            responseClass = EmptyData::class.java,
            option = RequestOptions().apply {
                // The group fields go in the POST body as a map; a successful reply carries no
                // data, hence EmptyData.
                body = groupInfoModel.toMap()
            },
            callback = callback
        )
    }

    /**
     * 删除设备组
     *
     * @param deviceGroupId 设备组ID
     * @param callback
     */
    fun deleteDeviceGroup(deviceGroupId: String, callback: QuecCallback<EmptyData>) {
        val params: MutableMap<String, String> = HashMap()
        // The group id travels in the DELETE request body under "dgid", not in the URL.
        params.put("dgid", deviceGroupId)

        QuecHttp.requestWithCallback(
            DeviceApiUrls.deleteDeviceGroupUrl(),
            HttpMethod.DELETE,
            responseClass = EmptyData::class.java,
            option = RequestOptions().apply {
                body = params
            },
            callback = callback
        )
    }

    /**
     * 更新设备组信息
     *
     * @param infoModel 设备组信息
     * @param callback
     */
    fun updateDeviceGroup(
        deviceGroupId: String,
        infoModel: QuecDeviceGroupParamModel,
        callback: QuecCallback<EmptyData>
    ) {
        val params: MutableMap<String, String> = HashMap()
        params.put("dgid", deviceGroupId)
        // The id is put first, so a "dgid" entry in the model's own map would replace the
        // deviceGroupId argument.
        params.putAll(infoModel.toMap())

        QuecHttp.requestWithCallback(
            DeviceApiUrls.setDeviceGroupUrl(),
            HttpMethod.PUT,
            responseClass = EmptyData::class.java,
            option = RequestOptions().apply {
                body = params
            },
            callback = callback
        )
    }

    /**
     * 获取分组下的设备列表
     *
     * @param deviceGroupId   设备组ID
     * @param deviceGroupName 设备组名称
     * @param deviceKeyList   设备key集合
     * @param page            页数
     * @param pageSize        页行数
     * @param callback
     */
    fun getGroupDevices(
        deviceGroupId: String?,
        deviceGroupName: String?,
        deviceKeyList: String?,
        productKey: String?,
        page: Int,
        pageSize: Int,
        callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>
    ) {
        val params: MutableMap<String, String> = HashMap()
        // 添加参数到 Map
        deviceGroupId?.let { if (it.isNotEmpty()) params["dgid"] = it }
        // Null and empty strings alike are left out of the query, so each filter is optional; for
        // example, passing only a productKey sends just "pk" plus any paging values.
        deviceGroupName?.let { if (it.isNotEmpty()) params["deviceGroupName"] = it }
        deviceKeyList?.let { if (it.isNotEmpty()) params["dkList"] = it }
        productKey?.let { if (it.isNotEmpty()) params["pk"] = it }
        // A page or pageSize of zero or less is not sent at all, leaving the choice to the server.
        if (page > 0) {
            params["page"] = page.toString()
        }
        if (pageSize > 0) {
            params["pageSize"] = pageSize.toString()
        }

        // 发起网络请求
        QuecHttp.enqueueString(
            DeviceApiUrls.getGroupDeviceListUrl(),
            HttpMethod.GET,
            body = null, option = RequestOptions().apply {
                queryParams = params
            }
        ) { result ->
            parseDeviceModelPage(callback, result)
        }
    }

    /**
     * 将设备添加至设备组
     *
     * @param deviceList 设备列表
     * @param callback
     */
    fun addDevicesToGroup(
        deviceGroupId: String,
        deviceList: List<QuecDeviceModel>,
        callback: QuecCallback<QuecOperateDeviceToGroupModel>
    ) {
        // 创建设备参数模型列表
        val paramModels: MutableList<AddDeviceParam> = ArrayList<AddDeviceParam>()
        // Only productKey and deviceKey of each device are sent; an empty deviceList produces an
        // empty body list.
        deviceList.forEach {
            paramModels.add(
                AddDeviceParam(
                    it.productKey,
                    it.deviceKey
                )
            )
        }
        // The group id is appended to the URL as a query string, while the key pairs form the POST
        // body.
        QuecHttp.requestWithCallback(
            DeviceApiUrls.addDeviceToGroupUrl() + "?dgid=" + deviceGroupId,
            HttpMethod.POST,
            responseClass = QuecOperateDeviceToGroupModel::class.java,
            body = paramModels,
            callback = callback
        )
    }

    /**
     * 将设备从设备组移除
     *
     * @param deviceGroupId 设备组ID
     * @param deviceList    设备信息
     * @param callback
     */
    fun removeDevicesFromGroup(
        deviceGroupId: String,
        deviceList: List<QuecDeviceModel>,
        callback: QuecCallback<QuecOperateDeviceToGroupModel>
    ) {
        val paramModels: MutableList<AddDeviceParam> = ArrayList<AddDeviceParam>()
        deviceList.forEach {
            paramModels.add(
                AddDeviceParam(
                    it.productKey,
                    it.deviceKey
                )
            )
        }
        // Same request shape as addDevicesToGroup, but sent with DELETE; the reply is parsed into
        // the same QuecOperateDeviceToGroupModel.
        QuecHttp.requestWithCallback(
            DeviceApiUrls.deleteDeviceToGroupUrl() + "?dgid=" + deviceGroupId,
            HttpMethod.DELETE,
            responseClass = QuecOperateDeviceToGroupModel::class.java,
            body = paramModels,
            callback = callback
        )
    }

    /**
     * 查询没有在组下的设备列表(分页)
     *
     * @param page     页数
     * @param pageSize 页行数
     * @param callback
     */
    fun getDevicesNotInGroup(
        page: Int,
        pageSize: Int,
        groupId: String,
        callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>
    ) {
        val params: MutableMap<String, String> = HashMap()
        // 添加参数到 Map
        params["dgid"] = groupId
        if (page > 0) {
            params["page"] = page.toString()
        }
        if (pageSize > 0) {
            params["pageSize"] = pageSize.toString()
        }

        // 发起网络请求
        QuecHttp.enqueueString(
            DeviceApiUrls.getDeviceListByNotInDeviceGroupUrl(),
            HttpMethod.GET,
            body = null, option = RequestOptions().apply {
                queryParams = params
            }
        ) { result ->
            parseDeviceModel(callback, result)
        }
    }

    /**
     * 获取网关的下子设备列表(分页)
     * deviceKey   设备key
     * productKey  产品key
     * page        页码
     * pageSize    页行数
     * callback
     */
    fun getGatewayChildDevices(
        deviceKey: String,
        productKey: String,
        page: Int,
        pageSize: Int,
        callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>
    ) {
        val params: MutableMap<String, String> = HashMap()

        // 添加参数到 Map
        params["pk"] = productKey
        params["dk"] = deviceKey
        if (page > 0) {
            params["page"] = page.toString()
        }
        if (pageSize > 0) {
            params["pageSize"] = pageSize.toString()
        }

        // 发起网络请求
        QuecHttp.enqueueString(
            DeviceApiUrls.getGatewayDeviceChildListUrl(),
            HttpMethod.GET,
            body = null, option = RequestOptions().apply {
                queryParams = params
            }
        ) { result ->
            parseDevicePageWithCapabilities(
                callback,
                result
            )
        }
    }


    private fun parseDeviceGroupInfo(
        callback: QuecCallback<QuecPageResponse<QuecDeviceGroupInfoModel>>,
        it: QuecResult<String>
    ) {
        // On success, the JSON string in data is handed to GsonUtil.fromJsonPage to build the
        // typed page result.
        if (it.isSuccess) {
            val result = GsonUtil.fromJsonPage(
                it.data,
                QuecDeviceGroupInfoModel::class.java
            )
            callback.onResult(result)
        } else {
            // On failure, a new result is built with null data, keeping the code, message and
            // subCode of the HTTP result so the caller sees the original error.
            callback.onResult(QuecResult(false, null, it.code, it.msg, it.subCode))
        }
    }

    // 能力位未设置时默认为 1
    private fun parseDevicePageWithCapabilities(
        callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>,
        it: QuecResult<String>
    ) {
        if (it.isSuccess) {
            val result = GsonUtil.fromJsonPage(
                it.data,
                QuecDeviceModel::class.java
            )
            // A page without data or without a list is passed on unchanged.
            val data = result.data
            if (data != null) {
                val list = data.list
                if (list != null) {
                    for (model in list) {
                        // A bitmask of zero or less becomes 1; for example, 0 or -3 turns into 1,
                        // while 4 stays 4.
                        if(model.capabilitiesBitmask <= 0) {
                            model.capabilitiesBitmask = 1
                        }
                    }
                }
            }
            // The models are changed in place, so the callback receives the same parsed result
            // object.
            callback.onResult(result)
        } else {
            callback.onResult(QuecResult(false, null, it.code, it.msg, it.subCode))
        }
    }

    private fun parseDeviceModel(
        callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>,
        it: QuecResult<String>
    ) {
        if (it.isSuccess) {
            // The fully qualified class is the same QuecDeviceModel that is imported above.
            val result = GsonUtil.fromJsonPage(
                it.data,
                com.galrenex.basic.common.entity.QuecDeviceModel::class.java
            )
            callback.onResult(result)
        } else {
            callback.onResult(QuecResult(false, null, it.code, it.msg, it.subCode))
        }
    }

    // 将 pk/dk 复制到 productKey/deviceKey
    private fun parseDeviceModelPage(
        callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>,
        it: QuecResult<String>
    ) {
        if (it.isSuccess) {
            // The page is parsed as QuecDeviceModelEx, which holds the pk/dk fields the server
            // returns, and each item is then added to a list typed as QuecDeviceModel.
            val result = GsonUtil.fromJsonPage(
                it.data,
                QuecDeviceModelEx::class.java
            )
            // Unlike the other parsers, this one checks whether the JSON parse itself succeeded
            // before reading the data.
            if (result.isSuccess) {
                val data = result.data
                val list: List<QuecDeviceModelEx> = data.list
                val newList: MutableList<QuecDeviceModel> = mutableListOf()
                for (de in list) {
                    // Copying pk into productKey and dk into deviceKey lets callers read these
                    // models the same way as the ones from the other device queries.
                    de.productKey = de.pk
                    de.deviceKey = de.dk
                    newList.add(de)
                }
                // transform builds the page response from the parsed page data and the rebuilt
                // list, which is then wrapped in a new successful result.
                val pageResponse = QuecPageResponse.transform(data, newList)
                callback.onResult(QuecResult(true, pageResponse))
            } else {
                // A failed parse and a failed request (below) are both reported through
                // newErrorInstance, on the parse result and the HTTP result respectively.
                callback.onResult(result.newErrorInstance())
            }
        } else {
            callback.onResult(it.newErrorInstance())
        }
    }

}
