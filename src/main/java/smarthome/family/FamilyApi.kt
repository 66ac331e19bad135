package smarthome.family

import app.family.api.FamilyApiUrls
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyDeviceGroupInfoModel
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyDeviceGroupModel
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyDeviceListParamsModel
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyItemModel
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyModeConfigModel
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyRoomItemModel
import com.galrenex.app.smart_home_sdk.bean.QuecFamilySetDeviceModel
import com.galrenex.app.smart_home_sdk.bean.QuecSetDeviceInfoModel
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.GsonUtil
import http.HttpMethod
import util.EmptyData
import cache.CacheConfigManager
import core.util.JsonUtils
import core.util.MapUtils

/**
 * All calls are asynchronous, and every result, success or error, reaches the caller only through
 * the supplied callback.
 */
@Suppress("unused")
object FamilyApi {

    /**
     * Makes the family the current one: its id under "familyId" and its model under
     * "family_model" + id, where FamilyManager.getCurrentFamily and FamilyUtil read them.
     */
    fun setCurrentFamilyInfo(family: QuecFamilyItemModel) {
        CacheConfigManager.getInstance().put("familyId", family.fid)
        CacheConfigManager.getInstance().put("family_model" + family.fid, GsonUtil.toJson2(family))
    }

    /**
     * Get the family list
     * @param role Optional query parameter: family role filter
     * @param page Query parameter: pagination information
     * @param pageSize Query parameter: page size
     * @param callback Callback interface
     */
    fun getFamilyListByRole(role: String?, page: Int, pageSize: Int, callback: QuecCallback<QuecPageResponse<QuecFamilyItemModel>>) {
        val queryParams = HashMap<String, String>()
        // role goes through putIfNotEmpty, while page and pageSize below are always sent.
        MapUtils.putIfNotEmpty(queryParams, "role", role)
        // Paging values are sent as decimal strings with no range check. For example, page 0 or a
        // negative pageSize reaches the server as "0" or "-5".
        queryParams["page"] = page.toString()
        queryParams["pageSize"] = pageSize.toString()

        // The raw string is requested and parsed in the handler because a generic
        // QuecPageResponse<T> cannot be passed as a single Class token the way requestWithCallback
        // needs.
        QuecHttp.enqueueString(
            FamilyApiUrls.getFamilyListUrl(),
            HttpMethod.GET,
            null,
            RequestOptions(queryParams = queryParams)
        ) { result ->
            onFamilyListResult(callback, result)
        }
    }

    /**
     * On success the body is parsed as a page of family items. On failure no parsing happens and
     * only the error is forwarded, retyped by newErrorInstance to match the callback.
     */
    private fun onFamilyListResult(callback: QuecCallback<QuecPageResponse<QuecFamilyItemModel>>, result: QuecResult<String>) {
        if (result.isSuccess) {
            callback.onResult(GsonUtil.fromJsonPage(result.data, QuecFamilyItemModel::class.java))
        } else {
            callback.onResult(result.newErrorInstance())
        }
    }

    /**
     * Configure the family to support family mode
     * @param enabled true to support, false to not support
     * @param callback Callback interface
     */
    fun setEnabledFamilyMode(enabled: Boolean, callback: QuecCallback<EmptyData>) {
        val body = HashMap<String, String>()
        // The body map only holds strings, so the flag is sent as the text "true" or "false"
        // rather than a JSON boolean.
        body["enabled"] = if (enabled) "true" else "false"
        QuecHttp.requestWithCallback(
            FamilyApiUrls.enableFamilyModeUrl(),
            HttpMethod.PUT,
            EmptyData::class.java,
            null,
            RequestOptions(body = body),
            callback
        )
    }

    /**
     * Get the support status of family mode
     * @param callback Callback interface
     */
    fun getFamilyModeConfig(callback: QuecCallback<QuecFamilyModeConfigModel>) {
        // This call has no parameters, so both the body and the options are null.
        QuecHttp.requestWithCallback(
            FamilyApiUrls.getFamilyModeConfigUrl(),
            HttpMethod.GET,
            QuecFamilyModeConfigModel::class.java,
            null,
            null,
            callback
        )
    }

    /**
     * Get the room list under the specified family
     * @param fid Family ID
     * @param page Query parameter: pagination information
     * @param pageSize Query parameter: page size
     * @param callback Callback interface
     */
    fun getRoomList(fid: String, page: Int, pageSize: Int, callback: QuecCallback<QuecPageResponse<QuecFamilyRoomItemModel>>) {
        val queryParams = HashMap<String, String>()
        MapUtils.putIfNotEmpty(queryParams, "fid", fid)
        queryParams["page"] = page.toString()
        queryParams["pageSize"] = pageSize.toString()
        QuecHttp.enqueueString(
            FamilyApiUrls.getFamilyRoomListUrl(),
            HttpMethod.GET,
            null,
            RequestOptions(queryParams = queryParams)
        ) { result ->
            onRoomListResult(callback, result)
        }
    }

    private fun onRoomListResult(callback: QuecCallback<QuecPageResponse<QuecFamilyRoomItemModel>>, result: QuecResult<String>) {
        if (result.isSuccess) {
            callback.onResult(GsonUtil.fromJsonPage(result.data, QuecFamilyRoomItemModel::class.java))
        } else {
            callback.onResult(result.newErrorInstance())
        }
    }

    /**
     * Retrieve the list of devices that have not been included in a device group
     * @param fid Family ID
     * @param page Query parameter: pagination information
     * @param pageSize Query parameter: page size
     * @param groupId Device group ID
     * @param callback Callback interface
     */
    fun getDevicesNotInGroup(
        fid: String,
        page: Int,
        pageSize: Int,
        groupId: String,
        callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>
    ) {
        val queryParams = HashMap<String, String>()
        // The group ID goes out under the key "dgid" and is added even when empty. fid, by
        // contrast, goes through putIfNotEmpty.
        queryParams["dgid"] = groupId
        MapUtils.putIfNotEmpty(queryParams, "fid", fid)
        queryParams["page"] = page.toString()
        queryParams["pageSize"] = pageSize.toString()
        QuecHttp.enqueueString(
            FamilyApiUrls.getDeviceListByNotInGroupUrl(),
            HttpMethod.GET,
            null,
            RequestOptions(queryParams = queryParams)
        ) { result ->
            onNotInGroupDeviceResult(callback, result)
        }
    }

    private fun onNotInGroupDeviceResult(callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>, result: QuecResult<String>) {
        if (result.isSuccess) {
            callback.onResult(GsonUtil.fromJsonPage(result.data, QuecDeviceModel::class.java))
        } else {
            callback.onResult(result.newErrorInstance())
        }
    }

    /**
     * Create a device group
     * @param groupInfoModel Device group information
     * @param callback Asynchronous callback
     */
    fun addDeviceGroup(groupInfoModel: QuecFamilyDeviceGroupModel, callback: QuecCallback<EmptyData>) {
        // The group model is flattened into a string map so it can be sent as the form-style body
        // that RequestOptions takes.
        val body = JsonUtils.toStringMap(groupInfoModel)
        QuecHttp.requestWithCallback(
            FamilyApiUrls.addDeviceGroupUrl(),
            HttpMethod.POST,
            EmptyData::class.java,
            null,
            RequestOptions(body = body as HashMap<String, String>),
            callback
        )
    }

    /**
     * Get the paged list of commonly used devices in the family
     * @param fid Family ID
     * @param page Query parameter: pagination information
     * @param pageSize Query parameter: page size
     * @param isGroupDeviceShow Whether the device list needs to contain group devices, true: yes, false: no
     * @param callback Callback interface
     */
    fun getCommonUsedDeviceList(
        fid: String,
        page: Int,
        pageSize: Int,
        isGroupDeviceShow: Boolean,
        callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>
    ) {

        val queryParams = HashMap<String, String>()
        MapUtils.putIfNotEmpty(queryParams, "fid", fid)
        queryParams["page"] = page.toString()
        queryParams["pageSize"] = pageSize.toString()
        // Boolean.toString yields "true" or "false", so the server receives text values here.
        queryParams["isGroupDeviceShow"] = isGroupDeviceShow.toString()


        QuecHttp.enqueueString(
            FamilyApiUrls.getCommonUsedDeviceListUrl(),
            HttpMethod.GET,
            null,
            RequestOptions(queryParams = queryParams)
        ) { result ->
            onCommonUsedDeviceResult(callback, result)
        }
    }

    /**
     * Get the paged device list in the room
     * @param frid Room ID
     * @param page Query parameter: pagination information
     * @param pageSize Query parameter: page size
     * @param isGroupDeviceShow Whether the device list needs to contain group devices, true: yes, false: no
     * @param callback Callback interface
     */
    fun getRoomDeviceList(
        frid: String,
        page: Int,
        pageSize: Int,
        isGroupDeviceShow: Boolean,
        callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>
    ) {
        val queryParams = HashMap<String, String>()

        // The room ID goes through putIfNotEmpty, while the paging and group flags below are
        // always added.
        MapUtils.putIfNotEmpty(queryParams, "frid", frid)
        queryParams["page"] = page.toString()
        queryParams["pageSize"] = pageSize.toString()
        queryParams["isGroupDeviceShow"] = isGroupDeviceShow.toString()

        QuecHttp.enqueueString(
            FamilyApiUrls.getFamilyRoomDeviceListUrl(),
            HttpMethod.GET,
            null,
            RequestOptions(queryParams = queryParams)
        ) { result ->
            onRoomDeviceResult(callback, result)
        }

    }

    /**
     * The common-used and room device handlers share the same logic. Both parse a device page on
     * success and otherwise forward only the error.
     */
    private fun onCommonUsedDeviceResult(callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>, result: QuecResult<String>) {
        if (result.isSuccess) {
            callback.onResult(GsonUtil.fromJsonPage(result.data, QuecDeviceModel::class.java))
        } else {
            callback.onResult(result.newErrorInstance())
        }
    }

    private fun onRoomDeviceResult(callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>, result: QuecResult<String>) {
        if (result.isSuccess) {
            callback.onResult(GsonUtil.fromJsonPage(result.data, QuecDeviceModel::class.java))
        } else {
            callback.onResult(result.newErrorInstance())
        }
    }

    /**
     * Set device/group information
     * @param modelArray Array of multiple device/group information
     * @param callback Callback interface
     */
    fun setDeviceInfo(modelArray: List<QuecSetDeviceInfoModel>, callback: QuecCallback<QuecFamilySetDeviceModel>) {
        // The list itself is the request body object, and no RequestOptions are used. Each element
        // describes one device or group to update.
        QuecHttp.requestWithCallback(
            FamilyApiUrls.setDeviceInfoUrl(),
            HttpMethod.PUT,
            QuecFamilySetDeviceModel::class.java,
            modelArray,
            null,
            callback
        )
    }

    /**
     * Get device group list
     * @param fid Family ID
     * @param page Query parameter: pagination information
     * @param pageSize Query parameter: page size
     * @param callback Callback interface
     */
    fun getFamilyGroupList(fid: String, page: Int, pageSize: Int, callback: QuecCallback<QuecPageResponse<QuecFamilyDeviceGroupInfoModel>>) {
        val queryParams = HashMap<String, String>()
        // Unlike the other list calls, fid is put directly here, so an empty fid is still sent as
        // an empty "fid" parameter.
        queryParams["fid"] = fid
        queryParams["page"] = page.toString()
        queryParams["pageSize"] = pageSize.toString()
        QuecHttp.enqueueString(
            FamilyApiUrls.getFamilyGroupListUrl(),
            HttpMethod.GET,
            null,
            RequestOptions(queryParams = queryParams)
        ) { result ->
            onFamilyGroupListResult(callback, result)
        }
    }

    private fun onFamilyGroupListResult(callback: QuecCallback<QuecPageResponse<QuecFamilyDeviceGroupInfoModel>>, result: QuecResult<String>) {
        if (result.isSuccess) {
            callback.onResult(GsonUtil.fromJsonPage(result.data, QuecFamilyDeviceGroupInfoModel::class.java))
        } else {
            callback.onResult(result.newErrorInstance())
        }
    }

    /**
     * Get the family device list
     * @param params Query parameters
     * @param callback Callback interface
     */
    fun getFamilyDeviceList(params: QuecFamilyDeviceListParamsModel, callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>) {
        // The params object is flattened into a string map and sent entirely as query parameters
        // of this GET. Which keys appear depends only on how JsonUtils serialises the model.
        val map = JsonUtils.toStringMap(params) as HashMap<String, String>
        QuecHttp.enqueueString(
            FamilyApiUrls.getFamilyDeviceListUrl(),
            HttpMethod.GET,
            null,
            RequestOptions(queryParams = map)
        ) { result ->
            onFamilyDeviceListResult(callback, result)
        }
    }

    private fun onFamilyDeviceListResult(callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>, result: QuecResult<String>) {
        if (result.isSuccess) {
            val pageResponse = GsonUtil.fromJsonPage(result.data, QuecDeviceModel::class.java)
            // The bitmask patch runs only when both the request and the page parse succeeded. A
            // failed parse is still passed on unchanged below, so the callback fires exactly once
            // on every path.
            if (pageResponse.isSuccess) {
                pageResponse.data?.let { page ->
                    page.list?.forEach { device ->
                        // A zero capability bitmask is replaced by 1
                        if (device.capabilitiesBitmask == 0) {
                            // Devices are changed in place, so the page delivered to the callback
                            // already holds 1 wherever the server sent 0.
                            device.capabilitiesBitmask = 1
                        }
                    }
                }
            }
            callback.onResult(pageResponse)
        } else {
            callback.onResult(result.newErrorInstance())
        }
    }
}
