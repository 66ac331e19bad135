/*
 * Wraps the device back-end calls for binding, unbinding, cron job rules, time zone, offline
 * reminders, device lists and manuals in one singleton. Each public method builds a parameter map
 * and calls QuecHttp. The map goes out as query parameters, as RequestOptions.body, or as the
 * direct parameter argument. The caller's QuecCallback gets the result, sometimes through a
 * private adapter that reshapes it first. Two methods hand product model queries to IDevService or
 * DeviceModelLoader instead of QuecHttp. The one piece of shared state is the listener list, which
 * is told about successful unbinds.
 */
package com.galrenex.app.device.deviceservice

import android.text.TextUtils
import device.api.DeviceApiUrls
import com.galrenex.app.device.bean.QuecBatchUnbindModel
import com.galrenex.app.device.bean.QuecCornJobDeleteListModel
import com.galrenex.app.device.bean.QuecCornJobModel
import com.galrenex.app.device.bean.QuecDeviceBindAuthCodeModel
import com.galrenex.app.device.bean.QuecDeviceBindInfoModel
import com.galrenex.app.device.bean.QuecDeviceBindSNModel
import com.galrenex.app.device.bean.QuecDeviceListParamsModel
import com.galrenex.app.device.bean.QuecDeviceTimeZoneModel
import com.galrenex.app.device.bean.QuecProductTSLInfoModel
import com.galrenex.app.device.bean.QuecPureBtResetEnterModel
import com.galrenex.app.device.bean.QuecPureBtResetModel
import com.galrenex.app.device.bean.UnbindingDeviceBean
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.basic.common.entity.QuecBaseModel
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.FamilyModeUtils
import com.galrenex.basic.common.utils.GsonUtil
import app.config.ServerConfig
import com.galrenex.basic.common.utils.KeyEncoder
import http.HttpMethod
import device.tsl.DeviceModelLoader
import app.device.ServiceLocator
import app.log.Logger2
import org.json.JSONObject
import tsl.TslValueCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Device business service (device binding, cron jobs, device information query, etc.)
 */
object QuecDeviceService {

    /**
     * Listeners told about unbound devices. CopyOnWriteArrayList lets a notification loop keep
     * iterating while another thread calls addListener.
     */
    private val listeners = CopyOnWriteArrayList<DeviceChangeListener>()

    /**
     * Base request parameters; contains the family id when one is set.
     */
    private fun buildBaseParams(): HashMap<String, String> {
        // Starts the parameters used by the bind-info, pure-Bluetooth, Wi-Fi and SN binding calls.
        // The family id is added only when it is neither null nor empty.
        val map = HashMap<String, String>()
        val fid = FamilyModeUtils.getFamilyId()
        if (!fid.isNullOrEmpty()) {
            map["fid"] = fid
        }
        return map
    }

    @Suppress("UNCHECKED_CAST")
    fun queryProductCornJobLimit(productKey: String, callback: QuecCallback<Int>) {
        // Only the product key is sent, and the response body is deserialized directly as an Int.
        val url = DeviceApiUrls.getProductCronJobLimitUrl()
        val params = HashMap<String, String>()
        params["pk"] = productKey
        val options = RequestOptions().apply { queryParams = params }
        QuecHttp.enqueueCallback(
            url, HttpMethod.GET, Int::class.java, null, options, callback
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun queryCornJobList(deviceKey: String, productKey: String, type: String?, page: Int, pageSize: Int,
        callback: QuecCallback<QuecPageResponse<QuecCornJobModel>>
    ) {
        // Optional filters are omitted rather than sent empty. A null or empty type drops "type",
        // and a page or pageSize of 0 or less drops that key, so page=0 sends no "page".
        val url = DeviceApiUrls.getCronJobListUrl()
        val params = HashMap<String, String>()
        params["pk"] = productKey
        params["dk"] = deviceKey
        if (!TextUtils.isEmpty(type)) {
            params["type"] = type.toString()
        }
        if (page > 0) {
            params["page"] = page.toString()
        }
        if (pageSize > 0) {
            params["pageSize"] = pageSize.toString()
        }
        val options = RequestOptions().apply { queryParams = params }
        // The raw string is fetched instead of a typed result because GsonUtil.fromJsonPage must
        // build the generic QuecPageResponse wrapper around QuecCornJobModel.
        QuecHttp.enqueueString(url, HttpMethod.GET, null, options) {
            val data: QuecResult<QuecPageResponse<QuecCornJobModel>>
            if (it.isSuccess) {
                data = GsonUtil.fromJsonPage(it.data as String, QuecCornJobModel::class.java)
            } else {
                data = it.newErrorInstance()
            }
            callback.onResult(data)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun queryCornJobInfo(ruleId: String, callback: QuecCallback<QuecCornJobModel>) {
        val url = DeviceApiUrls.getCronJobInfoUrl()
        val params = HashMap<String, String>()
        params["ruleId"] = ruleId
        val options = RequestOptions().apply { queryParams = params }
        QuecHttp.enqueueCallback(
            url, HttpMethod.GET, QuecCornJobModel::class.java, null, options, callback
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun addCornJob(cornJobModel: QuecCornJobModel, callback: QuecCallback<String>) {
        // The map is typed Any? so the timers object and the Boolean can travel in the request
        // body next to the string keys.
        val url = DeviceApiUrls.addCronJobUrl()
        val params: MutableMap<String, Any?> = HashMap()
        params["pk"] = cornJobModel.productKey
        params["dk"] = cornJobModel.deviceKey
        if (!TextUtils.isEmpty(cornJobModel.type)) {
            params["type"] = cornJobModel.type
        }
        cornJobModel.timers?.let {
            params["timers"] = it
        }
        // Only a true flag is sent. A disabled job produces no "enabled" key at all rather than
        // enabled=false.
        if (cornJobModel.enabled) {
            params["enabled"] = cornJobModel.enabled
        }

        if (!TextUtils.isEmpty(cornJobModel.dayOfWeek)) {
            params["dayOfWeek"] = cornJobModel.dayOfWeek
        }
        // The response is read as RuleResp, and onRuleIdResult reduces it to the new rule id for
        // the String callback.
        QuecHttp.enqueueCallback(url, HttpMethod.POST, RuleResp::class.java, params, null) {
            onRuleIdResult(callback, it)
        }
    }

    /**
     * Response shape for rule creation; only the ruleId field is read.
     */
    private data class RuleResp(var ruleId: String) : QuecBaseModel

    /**
     * Turns a RuleResp result into a String result. On success it carries the ruleId. On failure
     * it goes through newErrorInstance, so the caller sees the same error with the String type.
     */
    private fun onRuleIdResult(callback: QuecCallback<String>, result: QuecResult<RuleResp>) {
        val data: QuecResult<String>
        if (result.isSuccess) {
            data = QuecResult(true, (result.data as RuleResp).ruleId)
        } else {
            data = result.newErrorInstance()
        }
        callback.onResult(data)
    }

    @Suppress("UNCHECKED_CAST")
    fun batchDeleteCornJob(ruleIdList: List<String>, callback: QuecCallback<QuecCornJobDeleteListModel>) {
        // The whole id list goes as one DELETE payload. The per-rule outcome comes back in
        // QuecCornJobDeleteListModel.
        val url = DeviceApiUrls.batchDeleteCronJobUrl()
        val params = HashMap<String, Any>()
        params["ruleIdList"] = ruleIdList
        QuecHttp.enqueueCallback(
            url, HttpMethod.DELETE, QuecCornJobDeleteListModel::class.java, params, null, callback
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun updateCornJob(cornJobModel: QuecCornJobModel, callback: QuecCallback<Unit>) {
        // Builds the same payload as addCornJob, plus ruleId to pick the rule to change. Here too
        // enabled is sent only when true and type and dayOfWeek only when non-empty.
        val url = DeviceApiUrls.setCronJobUrl()
        val params: MutableMap<String, Any?> = HashMap()
        params["pk"] = cornJobModel.productKey
        params["dk"] = cornJobModel.deviceKey
        if (!TextUtils.isEmpty(cornJobModel.type)) {
            params["type"] = cornJobModel.type
        }
        params["ruleId"] = cornJobModel.ruleId
        cornJobModel.timers?.let {
            params["timers"] = it
        }
        if (cornJobModel.enabled) {
            params["enabled"] = cornJobModel.enabled
        }

        if (!TextUtils.isEmpty(cornJobModel.dayOfWeek)) {
            params["dayOfWeek"] = cornJobModel.dayOfWeek
        }
        QuecHttp.enqueueCallback(
            url, HttpMethod.PUT, Unit::class.java, params, null, callback
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun queryDeviceBindInfo(productKey: String, callback: QuecCallback<QuecDeviceBindInfoModel?>) {
        // GET with the family id (when set) and product key as query parameters.
        val url = DeviceApiUrls.getDeviceInfoByBindingUrl()
        val params = buildBaseParams()
        params["pk"] = productKey
        val options = RequestOptions().apply { queryParams = params }
        QuecHttp.enqueueCallback(
            url, HttpMethod.GET, QuecDeviceBindInfoModel::class.java, null, options, callback
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun bindDeviceByPureBt(
        encryptedBindingCode: String, productKey: String, deviceKey: String, pwd: String?, random: String, deviceName: String?,
        capabilitiesBitmask: Int, encryptedNewBindingSecret: String, encryptedOldBindingSecret: String?, callback: QuecCallback<Unit>
    ) {
        // The pure-Bluetooth binding payload goes as the direct parameter argument, not as
        // RequestOptions.body. A null pwd becomes an empty string both here and in the signature.
        val url = DeviceApiUrls.deviceBindingByPureBtUrl()
        val params = buildBaseParams()
        params["encryptedBindingCode"] = encryptedBindingCode
        params["pk"] = productKey
        params["dk"] = deviceKey
        params["pwd"] = pwd ?: ""
        params["random"] = random
        if (!TextUtils.isEmpty(deviceName)) {
            params["deviceName"] = deviceName!!
        }
        // A bitmask of 0 or below is left out. Only positive values are sent, as decimal text.
        if (capabilitiesBitmask > 0) {
            params["capabilitiesBitmask"] = capabilitiesBitmask.toString()
        }
        if (!TextUtils.isEmpty(encryptedNewBindingSecret)) {
            params["encryptedNewBindingSecret"] = encryptedNewBindingSecret
        }
        if (!TextUtils.isEmpty(encryptedOldBindingSecret)) {
            params["encryptedOldBindingSecret"] = encryptedOldBindingSecret!!
        }
        // The signature input is pk + dk + encryptedBindingCode + pwd, joined with no separators,
        // then followed by the user domain secret before KeyEncoder.encode. For example, pk "P1",
        // dk "D1", code "C9" and a null pwd give "P1D1C9" plus the secret. Any change to field
        // order or to the pwd default changes the signature.
        val signJoin = productKey + deviceKey + encryptedBindingCode + (pwd ?: "")
        params["signature"] = KeyEncoder.encode(signJoin + ServerConfig.getUserDomainSecret())
        QuecHttp.enqueueCallback(url, HttpMethod.POST, Unit::class.java, params, null, callback)
    }

    @Suppress("UNCHECKED_CAST")
    fun batchGetPureBtResetCredentials(
        deviceList: List<QuecPureBtResetEnterModel>, callback: QuecCallback<QuecPureBtResetModel?>
    ) {
        // The device list itself is the POST payload, with no wrapping map and no family id.
        val url = DeviceApiUrls.batchGetPureBtResetCredentialsUrl()
        QuecHttp.enqueueCallback(url, HttpMethod.POST, QuecPureBtResetModel::class.java, deviceList, null, callback)
    }

    @Suppress("UNCHECKED_CAST")
    fun setOfflineReminder2(
        productKey: String, deviceKey: String, enableOfflineReminder: Int,
        callback: QuecCallback<Unit>
    ) {
        // This endpoint uses the full names productKey and deviceKey instead of pk and dk. The
        // reminder flag stays an Int in the body.
        val url = DeviceApiUrls.setOfflineReminderUrl()
        val params = HashMap<String, Any>()
        params["productKey"] = productKey
        params["deviceKey"] = deviceKey
        params["enableOfflineReminder"] = enableOfflineReminder
        QuecHttp.enqueueCallback(
            url, HttpMethod.POST, Unit::class.java, params, null, callback
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun queryOfflineReminder(productKey: String, deviceKey: String, callback: QuecCallback<Int?>) {
        // The raw response text is fetched so onOfflineReminderResult can read the inner code and
        // data fields by hand.
        val url = DeviceApiUrls.getOfflineReminderInfoUrl()
        val params = HashMap<String, String>()
        params["productKey"] = productKey
        params["deviceKey"] = deviceKey
        val options = RequestOptions().apply { queryParams = params }
        QuecHttp.enqueueString(url, HttpMethod.GET, null, options) {
            onOfflineReminderResult(callback, it)
        }
    }

    /**
     * Reads the JSON envelope itself. The transport result must succeed, and then the inner "code"
     * must be 200. {"code":200,"data":{"enableOfflineReminder":1}} gives success with 1.
     * {"code":200} with no data object gives success with null. {"code":500,"msg":"x"} gives a
     * failure carrying 500 and "x". A missing code reads as 0 and also fails.
     */
    private fun onOfflineReminderResult(callback: QuecCallback<Int?>, result: QuecResult<String>) {
        val data: QuecResult<Int?>
        if (result.isSuccess) {
            val jsonObject = JSONObject(result.data as String)
            val code: Int = jsonObject.optInt("code")
            if (code == 200) {
                val optData: JSONObject? = jsonObject.optJSONObject("data")
                var enableOfflineReminder: Int? = null
                if (optData != null) {
                    // optInt returns 0 when the field is absent, so a data object without the
                    // field reports 0, not null.
                    enableOfflineReminder = optData.optInt("enableOfflineReminder")
                }
                data = QuecResult(true, enableOfflineReminder)
            } else {
                val msg = jsonObject.optString("msg")
                data = QuecResult(false, null, code, msg)
            }
        } else {
            data = result.newErrorInstance()
        }
        callback.onResult(data)
    }

    @Suppress("UNCHECKED_CAST")
    fun changeDeviceInfo(deviceName: String, productKey: String, deviceKey: String, callback: QuecCallback<Unit>) {
        // The name and keys are sent in the PUT body through RequestOptions.body, not as query
        // parameters.
        val url = DeviceApiUrls.setDeviceInfoUrl()
        val params = HashMap<String, String>()
        params["deviceName"] = deviceName
        params["pk"] = productKey
        params["dk"] = deviceKey
        val options = RequestOptions().apply { body = params }

        QuecHttp.enqueueCallback(
            url, HttpMethod.PUT, Unit::class.java, null, options, callback
        )

    }

    @Suppress("UNCHECKED_CAST")
    fun setDeviceTimeZone(productKey: String, deviceKey: String, timeZone: String, timeZoneId: String?, callback: QuecCallback<Unit>) {
        // Unlike changeDeviceInfo, this PUT carries its values as query parameters. timeZoneId is
        // added only when non-empty.
        val url = DeviceApiUrls.setDeviceTimeZoneUrl()
        val params = HashMap<String, String>()
        params["pk"] = productKey
        params["dk"] = deviceKey
        params["timeZone"] = timeZone
        if (!TextUtils.isEmpty(timeZoneId)) {
            params["timeZoneId"] = timeZoneId!!
        }
        val options = RequestOptions().apply { queryParams = params }
        QuecHttp.enqueueCallback(
            url, HttpMethod.PUT, Unit::class.java, null, options, callback
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun queryDeviceTimeZone(productKey: String, deviceKey: String, callback: QuecCallback<QuecDeviceTimeZoneModel>) {
        val url = DeviceApiUrls.getDeviceTimeZoneUrl()
        val params = HashMap<String, String>()
        params["pk"] = productKey
        params["dk"] = deviceKey
        val options = RequestOptions().apply { queryParams = params }
        QuecHttp.enqueueCallback(
            url, HttpMethod.GET, QuecDeviceTimeZoneModel::class.java, null, options, callback
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun queryDeviceList(params: QuecDeviceListParamsModel, callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>) {
        // page, pageSize and isAssociation are always sent, even when zero or false. deviceName,
        // secondItemCode and pkList are sent only when non-empty.
        val url = DeviceApiUrls.getUserDeviceListUrl()
        val paramsMap = HashMap<String, String>()
        if (!TextUtils.isEmpty(params.deviceName)) {
            paramsMap["deviceName"] = params.deviceName!!
        }
        paramsMap["page"] = params.pageNumber.toString()
        paramsMap["pageSize"] = params.pageSize.toString()
        paramsMap["isAssociation"] = params.isAssociation.toString()
        if (!TextUtils.isEmpty(params.secondItemCode)) {
            paramsMap["secondItemCode"] = params.secondItemCode!!
        }
        if (!TextUtils.isEmpty(params.pkList)) {
            paramsMap["pkList"] = params.pkList!!
        }
        val options = RequestOptions().apply { queryParams = paramsMap }
        QuecHttp.enqueueString(
            url, HttpMethod.GET, null, options
        ) {
            onDeviceListResult(callback, it)
        }
    }

    /**
     * Parses the paged device list and fixes up each entry before the callback sees it. The models
     * are changed in place, and only when the page holds a list.
     */
    private fun onDeviceListResult(callback: QuecCallback<QuecPageResponse<QuecDeviceModel>>, result: QuecResult<String>) {
        val data: QuecResult<QuecPageResponse<QuecDeviceModel>>
        if (result.isSuccess) {
            data = GsonUtil.fromJsonPage(result.data as String, QuecDeviceModel::class.java)
            data.data?.list?.let {
                for (datum in it) {
                    // An unset capabilities bitmask defaults to 1
                    if (datum.capabilitiesBitmask == 0) {
                        datum.capabilitiesBitmask = 1
                    }
                }
            }
        } else {
            data = result.newErrorInstance()
        }
        callback.onResult(data)
    }

    @Suppress("UNCHECKED_CAST")
    fun queryDeviceInfo(deviceKey: String, productKey: String, callback: QuecCallback<QuecDeviceModel>) {
        // Both keys are optional. An empty product or device key is left out, so two empty keys
        // send a GET with no query parameters.
        val url = DeviceApiUrls.getDeviceInfoUrl()
        val params = HashMap<String, String>()
        if (!TextUtils.isEmpty(productKey)) {
            params["pk"] = productKey
        }
        if (!TextUtils.isEmpty(deviceKey)) {
            params["dk"] = deviceKey
        }
        val options = RequestOptions().apply { queryParams = params }
        QuecHttp.enqueueCallback(
            url, HttpMethod.GET, QuecDeviceModel::class.java, null, options, callback
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun bindDeviceByWifi(authCode: String, productKey: String, deviceKey: String, deviceName: String?, capabilitiesBitmask: Int,
        callback: QuecCallback<QuecDeviceBindAuthCodeModel?>
    ) {
        // Unlike bindDeviceByPureBt, this binding payload goes through RequestOptions.body. It
        // carries the family id when set, and deviceName and a positive bitmask only when given.
        val url = DeviceApiUrls.bindDeviceWifiUrl()
        val params = buildBaseParams()
        params["pk"] = productKey
        params["dk"] = deviceKey
        params["authCode"] = authCode
        if (!TextUtils.isEmpty(deviceName)) {
            params["deviceName"] = deviceName!!
        }
        if (capabilitiesBitmask > 0) {
            params["capabilitiesBitmask"] = capabilitiesBitmask.toString()
        }
        val options = RequestOptions().apply { body = params }
        QuecHttp.enqueueCallback(
            url, HttpMethod.POST, QuecDeviceBindAuthCodeModel::class.java, null, options, callback
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun queryProductTslInfo(productKey: String, deviceKey: String, tenantId: String?, moduleId: String?, attributeCodes: String?, cacheKeys: String?, callback: QuecCallback<QuecProductTSLInfoModel>) {
        // The IDevService implementation is looked up through ServiceLocator on every call, not
        // cached.
        val queryBusinessAttributes = ServiceLocator.getInstance().getService(IDevService::class.java)
        val codes = ArrayList<String>()
        // The comma lists are split without trimming and without dropping empties. "a,b" becomes
        // [a, b], "a,,b" keeps an empty middle entry, and a null or empty string gives an empty
        // list. The null check also lets the compiler smart-cast attributeCodes for split.
        if (!TextUtils.isEmpty(attributeCodes) && attributeCodes != null) {
            codes.addAll(attributeCodes.split(",").toTypedArray())
        }
        val arrayList = ArrayList<String>()
        if (!TextUtils.isEmpty(cacheKeys) && cacheKeys != null) {
            arrayList.addAll(cacheKeys.split(",").toTypedArray())
        }
        // The string result is handed to TslQueryCallback, which parses it into
        // QuecProductTSLInfoModel and passes it to the QuecCallback.
        queryBusinessAttributes.queryBusinessAttributes(
            codes, productKey, deviceKey, arrayList, tenantId, moduleId, TslQueryCallback(callback)
        )
    }

    /**
     * Get manual
     */
    @Suppress("UNCHECKED_CAST")
    fun queryProductDescription(productKey: String, callback: QuecCallback<String?>) {
        // The manual response is read as ManualResp, and onManualResult reduces it to the url
        // string.
        val url = DeviceApiUrls.getProductManualUrl()
        val params = HashMap<String, String>()
        params["pk"] = productKey
        val options = RequestOptions().apply { queryParams = params }
        QuecHttp.enqueueCallback(
            url, HttpMethod.GET, ManualResp::class.java, null, options
        ) {
            onManualResult(callback, it)
        }
    }

    /**
     * Response shape for the manual query; only the url field is read.
     */
    private data class ManualResp(var url: String?) : QuecBaseModel

    private fun onManualResult(callback: QuecCallback<String?>, result: QuecResult<ManualResp>) {
        val data: QuecResult<String?>
        if (result.isSuccess) {
            // A missing url is reported as an empty string, so a successful result never carries a
            // null url.
            data = QuecResult(true, (result.data as ManualResp).url ?: "")
        } else {
            data = result.newErrorInstance()
        }
        callback.onResult(data)
    }

    /**
     * Unbind a device
     *
     * @param deviceKey                device DK code
     * @param productKey               product Pk code
     * @param random                   random value, sent when not empty
     * @param pureBtResetCredentials   reset credentials, sent when not empty
     */
    @Suppress("UNCHECKED_CAST")
    fun unbindDevice(
        deviceKey: String,
        productKey: String,
        isInit: Boolean,
        random: String?,
        pureBtResetCredentials: String?,
        callback: QuecCallback<Unit>
    ) {
        // The parameters go in the DELETE body. isInit is sent as the text "true" or "false".
        // random and pureBtResetCredentials are added only when non-empty.
        val params = HashMap<String, String>()
        params["pk"] = productKey
        params["dk"] = deviceKey
        params["isInit"] = isInit.toString()
        if (random != null && !TextUtils.isEmpty(random)) {
            params["random"] = random
        }
        if (!pureBtResetCredentials.isNullOrEmpty()) {
            params["pureBtResetCredentials"] = pureBtResetCredentials
        }
        val url = DeviceApiUrls.unbundlingDeviceDkUrl()
        val options = RequestOptions().apply { body = params }
        QuecHttp.enqueueCallback(
            url, HttpMethod.DELETE, QuecBatchUnbindModel.QuecBatchUnbindDeviceModel::class.java, null, options
        ) {
            // Listeners are notified only after the server confirms the unbind, never on failure.
            onUnbindResult(isInit, callback, productKey, deviceKey, it)
        }
    }

    /**
     * Handles a single-device unbind result. On success the listeners hear first and the caller's
     * callback runs after them.
     */
    private fun onUnbindResult(
        isInit: Boolean,
        callback: QuecCallback<Unit>,
        productKey: String,
        deviceKey: String,
        it: QuecResult<QuecBatchUnbindModel.QuecBatchUnbindDeviceModel>
    ) {
        if (it.isSuccess) {
            val data = it.data as QuecBatchUnbindModel.QuecBatchUnbindDeviceModel
            // A device counts as fully removed only when the server reports bindingSum 0 and
            // isInit was requested. For example, bindingSum 0 with isInit false gives false, and
            // bindingSum 2 with isInit true also gives false.
            val fullUnbind = data.bindingSum == 0 && isInit
            notifyDeviceChangeListeners(productKey, deviceKey, fullUnbind)
            callback.onResult(QuecResult(true, Unit))
        } else {
            callback.onResult(it.newErrorInstance())
        }
    }

    /**
     * Batch unbind devices
     *
     * @param deviceList the device list
     * @param callback callback
     */
    @Suppress("UNCHECKED_CAST")
    fun batchUnbindDevice(isInit: Boolean, deviceList: List<QuecDeviceModel>, callback: QuecCallback<QuecBatchUnbindModel>) {
        // Unlike buildBaseParams, this adds the family id whenever it is non-null, even when it is
        // an empty string.
        val params: HashMap<String, Any> = HashMap()
        FamilyModeUtils.getFamilyId()?.let {
            params["fid"] = it
        }
        val bookList = ArrayList<UnbindingDeviceBean>()
        // Each device becomes one UnbindingDeviceBean with the same isInit flag. The order follows
        // deviceList.
        for (deviceBookModel in deviceList) {
            val unbindBean = UnbindingDeviceBean()
            unbindBean.pk = deviceBookModel.productKey
            unbindBean.dk = deviceBookModel.deviceKey
            unbindBean.shareCode = deviceBookModel.shareCode
            unbindBean.gdid = deviceBookModel.gdid
            unbindBean.isInit = isInit
            unbindBean.random = deviceBookModel.random
            bookList.add(unbindBean)
        }
        params["pkdkDtoList"] = bookList
        val url = DeviceApiUrls.batchUnbindDeviceUrl()
        QuecHttp.enqueueCallback(
            url, HttpMethod.DELETE, QuecBatchUnbindModel::class.java, params, null, { result ->
                onBatchUnbindResult(isInit, deviceList, callback, result)
            }
        )
    }

    /**
     * Notifies listeners once for each entry in the server's successList. The entry's pk/dk is
     * matched back to the first device in the caller's list with both keys equal. Devices missing
     * from successList get no notification.
     */
    private fun onBatchUnbindResult(
        isInit: Boolean,
        deviceList: List<QuecDeviceModel>,
        callback: QuecCallback<QuecBatchUnbindModel>,
        it: QuecResult<QuecBatchUnbindModel>
    ) {
        if (it.isSuccess) {
            val data = it.data as QuecBatchUnbindModel?
            data?.successList?.let {
                for (model in it) {
                    val fullUnbind = model.bindingSum == 0 && isInit
                    val device = deviceList.find { deviceModel ->
                        deviceModel.productKey == model.pk && deviceModel.deviceKey == model.dk
                    }
                    if (device != null) {
                        for (listener in listeners) {
                            listener.onDeviceChanged(device.productKey, device.deviceKey, fullUnbind)
                        }
                    } else {
                        Logger2.error("QuecDeviceService", "batchUnbindDevice: device not found")
                    }
                }
            }
        }
        // The server result goes to the caller unchanged, whether it succeeded or failed.
        callback.onResult(it)
    }

    /**
     * Bind device by SN
     */
    @Suppress("UNCHECKED_CAST")
    fun bindDeviceBySn(serialNumber: String, productKey: String, deviceName: String?, callback: QuecCallback<QuecDeviceBindSNModel>) {
        // SN binding sends the family id (when set), the product key, the serial number and an
        // optional name in the POST body.
        val url = DeviceApiUrls.bindDeviceSnUrl()
        val params = buildBaseParams()
        params["pk"] = productKey
        params["sn"] = serialNumber
        if (!TextUtils.isEmpty(deviceName)) {
            params["deviceName"] = deviceName!!
        }
        val options = RequestOptions().apply { body = params }
        QuecHttp.enqueueCallback(url, HttpMethod.POST, QuecDeviceBindSNModel::class.java, null, options, callback)
    }

    /**
     * Splits attributeCodes and cacheKeys the same way as queryProductTslInfo. It then builds and
     * starts a DeviceModelLoader with them, passing thingModelVersion to setTenantId. The
     * TslValueCallback goes to the loader as is, with no QuecResult adapter.
     */
    fun addDeviceCornJobRule(productKey: String, deviceKey: String, thingModelVersion: String?, moduleId: String?, attributeCodes: String?, cacheKeys: String?, callback: TslValueCallback) {
        val codes = ArrayList<String>()
        if (!TextUtils.isEmpty(attributeCodes) && attributeCodes != null) {
            codes.addAll(attributeCodes.split(",").toTypedArray())
        }
        val arrayList = ArrayList<String>()
        if (!TextUtils.isEmpty(cacheKeys) && cacheKeys != null) {
            arrayList.addAll(cacheKeys.split(",").toTypedArray())
        }
        val loader = DeviceModelLoader.Builder()
            .setDeviceId(deviceKey)
            .setModuleId(moduleId)
            .setProductKey(productKey)
            .setTenantId(thingModelVersion)
            .setAttributeCodes(codes)
            .setCacheKeys(arrayList)
            .setCallback(callback)
            .build()
        loader.start()
    }

    fun addListener(listener: DeviceChangeListener) {
        // Listeners are compared by equality, so registering the same listener twice leaves only
        // one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Used only by the single-device unbind path. onBatchUnbindResult runs its own loop over the
     * listeners.
     */
    private fun notifyDeviceChangeListeners(productKey: String, deviceKey: String, completelyDeleted: Boolean) {
        for (listener in listeners) {
            listener.onDeviceChanged(productKey, deviceKey, completelyDeleted)
        }
    }
}
