/*
 * Wraps the server calls for device groups: creating, editing, sharing, deleting and controlling
 * groups, and reading their thing-model data. Most public methods build a parameter map and pass
 * it to QuecHttp.requestWithCallback. GET and DELETE calls pass it inside RequestOptions, while
 * POST and PUT calls pass it as the body. The caller's QuecCallback receives the result, except
 * where a private helper first turns a raw array or JSON string into the declared type.
 * fetchGroupTsl checks connectivity first: online, it fetches a raw string through HttpRequester
 * and copies it into HomeDataCache under the cached uid; offline, it answers from that cache. The
 * object keeps no state of its own.
 */
package app.group.api

import android.text.TextUtils
import app.device.tsl.TslCacheLoader
import http.HttpMethod
import app.network.api.Callback2
import app.network.api.HttpRequester
import app.panel.api.ApiPaths
import cache.CacheConfigManager
import tsl.TslValueCallback
import app.token.ApiServiceFactory
import com.galrenex.app.device.bean.DpsHttpExtraDataBean
import com.galrenex.app.device.bean.QuecProductTSLInfoModel
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.basic.common.utils.HomeDataCache
import com.galrenex.basic.common.utils.NetworkUtil2
import com.galrenex.sdk.group.bean.QuecGroupBasicInfoBean
import com.galrenex.sdk.group.bean.QuecGroupBatchResultBean
import com.galrenex.sdk.group.bean.QuecGroupBean
import com.galrenex.sdk.group.bean.QuecGroupCreateBean
import com.galrenex.sdk.group.bean.QuecGroupCreateDeviceBean
import com.galrenex.sdk.group.bean.QuecGroupCreateResultBean
import com.galrenex.sdk.group.bean.QuecGroupDeviceBean
import com.galrenex.sdk.group.bean.QuecGroupShareInfoBean
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel
import kotlin.jvm.internal.Ref

//标品设备组相关接口
object GroupApi {

    //解析可选设备分页列表响应结果
    private fun parseGroupDeviceResult(
        callBack: QuecCallback<QuecPageResponse<QuecGroupDeviceBean>>,
        quecResult: QuecResult<*>
    ) {
        // The success branch casts data to String, which holds because listGroupDevices fetches
        // through enqueueString; any other data type would throw ClassCastException here.
        if (quecResult.isSuccess) {
            // fromJsonPage decodes the string into a QuecPageResponse of QuecGroupDeviceBean. The
            // generic page type cannot be passed as a single Class to requestWithCallback, so it
            // is decoded here instead.
            var quecPage = GsonUtil.fromJsonPage(
                quecResult.data as String,
                QuecGroupDeviceBean::class.java
            )
            callBack.onResult(quecPage)
        } else {
            // 将错误结果强制转换为目标类型的错误结果
            val errorResult = quecResult.newErrorInstance<QuecPageResponse<QuecGroupDeviceBean>>()
            callBack.onResult(errorResult)
        }
    }

    // 转换方法（用于getGroupShares）
    private fun convertShareInfoResult(
        callBack: QuecCallback<List<QuecGroupShareInfoBean>>,
        quecResult: QuecResult<*>
    ) {
        if (quecResult.isSuccess) {
            // 将数组结果转换为列表
            val data = quecResult.data as Array<QuecGroupShareInfoBean>
            // asList wraps the array as a fixed-size list view and copies no elements.
            val shareList = data.asList()
            // A new success result is built because the incoming result is typed to the array, not
            // the List the callback expects.
            val result = QuecResult<List<QuecGroupShareInfoBean>>(true, shareList)
            callBack.onResult(result)
        } else {
            // 错误直接透传（类型匹配目标回调）
            callBack.onResult(quecResult.newErrorInstance())
        }
    }

    //创建一个设备组分享
    fun createGroupShare(
        groupId: String,
        acceptingExpireAt: Long,
        enableExpiration: Boolean,
        sharingExpireAt: Long,
        coverMark: Int,
        callback: QuecCallback<String>
    ) {
        // Values of mixed types (String, Long, Int) are sent as the POST body, not as query
        // parameters, because the body slot receives the map and the options are null.
        val params = mutableMapOf(
            "gdid" to groupId,// 设备组ID
            "acceptingExpireAt" to acceptingExpireAt,// 待确认分享过期时间
            "sharingExpireAt" to sharingExpireAt,// 分享设备过期时间
            "coverMark" to coverMark// 重复标志
        )
        QuecHttp.requestWithCallback(
            ApiPaths.shareGroupDeviceInfoUrl,
            HttpMethod.POST,//接口请求方式
            String::class.java,
            params,
            null,
            callback
        )
    }

    //根据设备组ID，获取设备组基础信息
    fun getGroup(gdid: String, callback: QuecCallback<QuecGroupBean>) {
        // GET calls in this object put their parameters into RequestOptions.queryParams, so gdid
        // travels in the query string.
        val params = HashMap<String, String>()
        params["gdid"] = gdid // 设备组ID
        QuecHttp.requestWithCallback(
            ApiPaths.getGroupDeviceInfoUrl,//接口地址
            HttpMethod.GET,//接口请求方式
            QuecGroupBean::class.java,//接口实体类
            null,
            RequestOptions().apply { queryParams = params },//接口参数
            callback
        )
    }

    //撤销设备组分享码
    fun revokeShareCode(shareCode: String, callback: QuecCallback<Unit>) {
        // DELETE sends shareCode as a query parameter, with no body.
        val params = hashMapOf(
            "shareCode" to shareCode
        )
        QuecHttp.requestWithCallback(
            ApiPaths.unShareGroupDeviceUrl,//接口地址
            HttpMethod.DELETE,//接口请求方式
            Unit::class.java,//接口实体
            null,
            RequestOptions().apply { queryParams = params },//接口参数
            callback
        )
    }

    //接受分享，被分享的用户用于接收设备组分享
    fun acceptShare(shareCode: String, callback: QuecCallback<Unit>) {
        // Unlike getGroup, the map goes through setParams rather than queryParams.
        // batchDeleteGroupDevices uses setParams the same way.
        val params = HashMap<String, String>()
        params["shareCode"] = shareCode // 设备组分享码
        QuecHttp.requestWithCallback(
            ApiPaths.acceptanceGroupDeviceShareUrl,//接口地址
            HttpMethod.POST,//接口请求方式
            Unit::class.java,
            null,
            RequestOptions().apply { setParams(params) },//接口参数
            callback
        )
    }


    /**
     * 控制标品设备组功能点
     *
     * @param data    数据点
     * @param gdid    设备组ID（GDID）
     * @param bean    非必穿，主要用来控制标品设备组数据点下发
     */
    fun reportDataPoints(
        data: List<QuecIotDataPointsModel.DataModel>,
        gdid: String,
        bean: DpsHttpExtraDataBean?,
        callback: QuecCallback<Unit>
    ) {
        // LinkedHashMap keeps insertion order, so data and gdid come first in the body, followed
        // by any optional keys.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        // The data points are serialized to a JSON string first, so "data" is sent as one string
        // value, not as a nested array.
        params["data"] = GsonUtil.toJson2(data)
        params["gdid"] = gdid
        // With a null bean, only data and gdid are sent.
        if (null != bean) {
            // type is sent whenever a bean is present. The other four fields are added only when
            // greater than zero, so a cacheTime of 0 is omitted and 30 is sent.
            params["type"] = bean.type
            if (bean.cacheTime > 0) {
                params["cacheTime"] = bean.cacheTime
            }
            if (bean.isCache > 0) {
                params["isCache"] = bean.isCache
            }
            if (bean.cover > 0) {
                // The bean's cover field is sent under the key "isCover".
                params["isCover"] = bean.cover
            }
            if (bean.dataFormat > 0) {
                params["dataFormat"] = bean.dataFormat
            }
        }
        QuecHttp.requestWithCallback(
            ApiPaths.controlDevicesByGroupDeviceUrl,
            HttpMethod.POST,
            Unit::class.java,
            params,
            null,
            callback
        )
    }


    // 删除设备组用户分享关系
    fun deleteShare(shareCode: String, callback: QuecCallback<Unit>) {
        val params = HashMap<String, String>()
        params["shareCode"] = shareCode // 设备组分享码
        QuecHttp.requestWithCallback(
            ApiPaths.ownerUnShareGroupDeviceUrl,//接口地址
            HttpMethod.DELETE,//接口请求方式
            Unit::class.java,//接口实体类
            null,
            RequestOptions().apply { queryParams = params },//接口参数
            callback
        )
    }

    //创建设备组
    fun createGroup(bean: QuecGroupCreateBean, callback: QuecCallback<QuecGroupCreateResultBean>) {
        // The create bean itself is posted as the body, with no extra parameters.
        QuecHttp.requestWithCallback(
            ApiPaths.addGroupDeviceUrl,
            HttpMethod.POST,//接口请求方式
            QuecGroupCreateResultBean::class.java,
            bean,
            null,
            callback
        )
    }

    //批量添加设备组到家庭
    fun batchAddGroupDevices(
        gdidList: List<String>,
        fid: String,
        isCommonUsed: Boolean,
        callback: QuecCallback<QuecGroupBatchResultBean>
    ) {
        // gdidList is placed in the body as a List. batchDeleteGroupDevices instead joins the ids
        // into one string.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["gdidList"] = gdidList
        params["fid"] = fid
        params["isCommonUsed"] = isCommonUsed
        QuecHttp.requestWithCallback(
            ApiPaths.batchAddCommonGroupDeviceUrl,
            HttpMethod.POST,//接口请求方式
            QuecGroupBatchResultBean::class.java,
            params,
            null,
            callback
        )
    }

    //批量删除设备组，设备组ID以逗号拼接
    fun batchDeleteGroupDevices(
        gdidList: List<String>,
        callback: QuecCallback<QuecGroupBatchResultBean>
    ) {
        // The ids are joined with commas, so ["a","b"] becomes "a,b", and an empty list sends an
        // empty string.
        QuecHttp.requestWithCallback(
            ApiPaths.batchDeleteGroupDeviceUrl,
            HttpMethod.DELETE,//接口请求方式
            QuecGroupBatchResultBean::class.java,
            null,
            RequestOptions().apply { setParams(hashMapOf("gdidList" to gdidList.joinToString(","))) },//接口参数
            callback
        )
    }

    //根据分享码获取设备组基础信息
    fun getShareBasicInfo(shareCode: String, callback: QuecCallback<QuecGroupBasicInfoBean>) {
        val params = HashMap<String, String>()
        params["shareCode"] = shareCode
        QuecHttp.requestWithCallback(
            ApiPaths.groupDeviceByShareCodeUrl,
            HttpMethod.GET,//接口请求方式
            QuecGroupBasicInfoBean::class.java,//接口实体类
            null,
            RequestOptions().apply { queryParams = params },//接口参数
            callback
        )
    }

    //获取设备组物模型数据，无网络时读取本地缓存
    fun fetchGroupTsl(
        groupId: String,
        codeList: String?,
        callback: QuecCallback<QuecProductTSLInfoModel>
    ) {
        // codeList is added only when it is neither null nor empty. Otherwise only gdid is sent.
        val params = mutableMapOf("gdid" to groupId).apply {
            codeList?.takeIf { it.isNotEmpty() }?.let { put("codeList", it) }
        }
        // An empty uid turns off both the cache write on success and the cache read when offline.
        val uid = CacheConfigManager.instance().getString("uid", "")

        // This holder carries the cached string read in the offline branch inside the anonymous
        // callback.
        val tslInfoStr = Ref.ObjectRef<String>()
        // The branch is chosen by the isConnected value delivered to onResult. The result is only
        // available inside this callback.
        NetworkUtil2.checkNetwork(object : NetworkUtil2.ConnectivityCallback {
            override fun onResult(isConnected: Boolean) {
                if (isConnected) {
                    val requester =
                        ApiServiceFactory.instance().createService(HttpRequester::class.java)
                    // HttpRequester hands back the raw response text. That same text is both
                    // parsed for the caller and stored in the cache.
                    requester.request(
                        ApiPaths.groupDevicePropertyValueUrl,
                        HttpMethod.GET,
                        params,
                        object : Callback2 {
                            override fun onFailure(throwable: Throwable) {
                                // A failure while online reports the throwable and does not fall
                                // back to the cache.
                                callback.onResult(QuecResult(throwable))
                            }

                            // The caller receives the parsed result before the cache write.
                            // Whenever onSuccess fires, responseStr is stored as-is, without
                            // checking the parsed result.
                            override fun onSuccess(responseStr: String) {
                                // 解析响应，提取数据并返回
                                callback.onResult(
                                    GsonUtil.fromJsonResult(
                                        responseStr,
                                        QuecProductTSLInfoModel::class.java
                                    )
                                )
                                // The cache key is uid plus groupId in both id positions with two
                                // null positions. The offline lookup must use exactly the same
                                // shape to find it.
                                uid?.takeIf { it.isNotEmpty() }?.let {
                                    // 将响应缓存到 HomeDataCache
                                    HomeDataCache.saveHomeValue(
                                        QuecBaseApp.getInstance(),
                                        uid,
                                        groupId,
                                        groupId,
                                        null,
                                        null,
                                        responseStr
                                    )
                                }
                            }
                        }
                    )
                } else {
                    // The cache is consulted only when a non-empty uid exists. Otherwise the code
                    // goes straight to the network-error result.
                    if (uid?.isNotEmpty() == true) {
                        tslInfoStr.element = HomeDataCache.getHomeValue(
                            uid,
                            groupId,
                            groupId,
                            null,
                            null
                        )
                        // A missing or empty cached string falls through to the failure below.
                        if (!tslInfoStr.element.isNullOrEmpty()) {
                            callback.onResult(
                                GsonUtil.fromJsonResult(
                                    tslInfoStr.element,
                                    QuecProductTSLInfoModel::class.java
                                )
                            )
                            // This return stops the network-error result from being delivered as a
                            // second callback.
                            return
                        }
                    }
                    // Reached when offline and either no uid is cached or nothing is stored for
                    // this group.
                    callback.onResult(QuecResult(false, null, QuecResult.FAILURE_CODE, "network error"))
                }
            }
        }, QuecBaseApp.getInstance())
    }
    /**
     * 获取设备组 TSL 数据
     *
     * @param gdid     设备组 ID
     * @param productKey 产品标识
     * @param deviceKey 设备标识
     * @param codeList 功能ID列表
     * @param callback 异步回调
     */
    fun queryTsl(
        gdid: String,
        productKey: String,
        deviceKey: String,
        codeList: String,
        callback: TslValueCallback
    ) {
        // Loading and caching are handled by TslCacheLoader, and the result is delivered through
        // the TslValueCallback.
        TslCacheLoader.Builder()
            .setGdid(gdid)
            .setProductKey(productKey)
            .setDeviceKey(deviceKey)
            .setCodeList(codeList)
            .setCallback(callback)
            .build()
            .load()
    }

    /**
     * Sends the full group definition, including isCommonUsed and the device list, by PUT and
     * returns a QuecGroupCreateResultBean.
     */
    fun createGroupDevice(
        groupId: String,
        groupDeviceName: String,
        fid: String?,
        frid: String?,
        isCommonUsed: Boolean,
        deviceList: List<QuecGroupCreateDeviceBean>,
        callback: QuecCallback<QuecGroupCreateResultBean>
    ) {
        val params = HashMap<String, Any?>().apply {
            put("gdid", groupId)
            put("groupDeviceName", groupDeviceName)
            // TextUtils.isEmpty is true for both null and "", so the !! is reached only with a
            // non-empty value. A blank fid or frid is left out of the body.
            if (!TextUtils.isEmpty(fid)) {
                put("fid", fid!!)
            }
            if (!TextUtils.isEmpty(frid)) {
                put("frid", frid!!)
            }
            put("isCommonUsed", isCommonUsed)
            put("deviceList", deviceList)

        }
        QuecHttp.requestWithCallback(
            ApiPaths.setGroupDeviceInfoUrl,
            HttpMethod.PUT,//接口请求方式
            QuecGroupCreateResultBean::class.java,
            params,
            null,
            callback
        )
    }


    /**
     * Mirrors createGroupDevice but sends only the name and the optional fid and frid, to the
     * basics URL, and expects no response body.
     */
    fun updateGroupDevice(
        groupId: String,
        groupDeviceName: String,
        fid: String?,
        frid: String?,
        callback: QuecCallback<Unit>
    ) {
        val params = HashMap<String, Any?>().apply {
            put("gdid", groupId)
            put("groupDeviceName", groupDeviceName)
            if (!TextUtils.isEmpty(fid)) {
                put("fid", fid!!)
            }
            if (!TextUtils.isEmpty(frid)) {
                put("frid", frid!!)
            }
        }
        QuecHttp.requestWithCallback(
            ApiPaths.setGroupDeviceBasicsUrl,
            HttpMethod.PUT,//接口请求方式
            Unit::class.java,
            params,
            null,
            callback
        )
    }

    //获取设备组分享用户列表
    fun getGroupShares(groupId: String, callback: QuecCallback<List<QuecGroupShareInfoBean>>) {
        val params = HashMap<String, String>().apply {
            put("gdid", groupId)
        }
        // The response is requested as an array. The trailing lambda replaces the typed callback
        // so convertShareInfoResult can turn the array into a List.
        QuecHttp.requestWithCallback(
            ApiPaths.groupDeviceShareUserListUrl,
            HttpMethod.GET,
            Array<QuecGroupShareInfoBean>::class.java,
            null,
            RequestOptions().apply { queryParams = params }
        ) { result ->
            convertShareInfoResult(callback, result)
        }
    }


    // 可选设备分页列表（基于产品fid筛选）
    fun listGroupDevices(
        fid: String,
        gdid: String,
        deviceList: List<QuecGroupCreateDeviceBean>,
        page: Int,
        pageSize: Int,
        callback: QuecCallback<QuecPageResponse<QuecGroupDeviceBean>>
    ) {
        // fid, deviceList, page and pageSize are always sent. gdid is added only when non-empty,
        // so gdid "" omits the key.
        val params = LinkedHashMap<String, Any?>().apply {
            put("fid", fid)
            put("deviceList", deviceList)
            put("page", page)
            put("pageSize", pageSize)
            if (gdid.isNotEmpty()) {
                put("gdid", gdid)
            }
        }

        // 使用POST方法请求分页数据
        QuecHttp.enqueueString(
            ApiPaths.optionalDeviceListUrl,
            HttpMethod.POST,
            params,
            null
        ) { quecResult ->
            parseGroupDeviceResult(callback, quecResult)
        }
    }
}
