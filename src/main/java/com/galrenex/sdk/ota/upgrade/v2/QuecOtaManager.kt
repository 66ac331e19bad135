/*
 * Keeps the over-the-air upgrade state for every device, keyed by product key and device key, and
 * relays each client's state changes to registered listeners on the main thread. Upgrade plans
 * come from the cloud: batch queries through checkListVersion, paged queries through
 * checkAllVersion, and single-device queries through checkUpgradeInfo and checkList. Each returned
 * plan is cached in otaInfoMap and passed to startBleOtaIfNeeded. That method creates a
 * QuecCloudOtaClient in clientMap unless the plan is not upgradable or the device is already
 * upgrading. Component versions are read from the local channel config first, with the cloud as
 * the fallback.
 */
package com.galrenex.sdk.ota.upgrade.v2

import cache.CacheConfigManager
import device.client.DeviceClient
import http.HttpMethod
import app.log.Logger2
import ota.state.UpgradeStateObservable
import ota.state.OtaStateModel
import ota.OtaUtils
import app.config.ServerConfig
import com.galrenex.app.device.deviceservice.QuecDeviceService
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.basic.common.entity.QuecBaseModel
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecError
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.scope.QuecScope
import com.galrenex.basic.common.utils.FamilyModeUtils
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.basic.common.utils.LocaleUtil
import com.galrenex.basic.common.utils.ThreadUtils
import com.galrenex.sdk.iot.channel.kit.ChannelManager
import com.galrenex.sdk.iot.channel.kit.chanel.QuecBleChannelManagerEx
import com.galrenex.sdk.iot.channel.kit.model.BleVersion
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo
import com.galrenex.sdk.ota.upgrade.v2.client.QuecCloudOtaClient
import org.json.JSONArray
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object QuecOtaManager : UpgradeStateObservable {

    /**
     * Pairs a queried device with the version config copied from its local client, or null when no
     * client or config exists, so the request builder can leave both version fields null.
     */
    private data class QueryItem(val device: UpgradeStateObservable.KeyInfo, val version: BleVersion?)

    /**
     * One OTA client per "pk_dk" key; startOta overwrites any earlier entry, and stopOta leaves
     * the stopped client in place for getOtaState.
     */
    private val clientMap: MutableMap<String, OtaClient> = mutableMapOf()
    /**
     * Copy-on-write so that listeners may add or remove themselves while a state change is being
     * dispatched on the main thread.
     */
    private val stateListeners: CopyOnWriteArrayList<OtaStateListener> = CopyOnWriteArrayList()
    /**
     * Last upgrade plan seen per key from any cloud query, served by getOtaInfo and cleared by
     * release.
     */
    private val otaInfoMap: MutableMap<String, QuecOtaInfo> = mutableMapOf()
    /**
     * Per-key flag that enables client logging in startOta and triggers the component-type swap in
     * checkListVersion; a missing key counts as false.
     */
    private val autoConfirmMap: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Channel devices absent from the server's first page, gathered across checkAllVersion calls
     * and deduplicated by channelId; release does not clear it.
     */
    private val deviceList: ArrayList<QuecDeviceModel> = arrayListOf()

    /**
     * Turns the callback-based device lookup into a suspend call: success resumes with the model,
     * and failure throws a QuecError carrying the result's code, message and subCode.
     */
    private suspend fun getDeviceModel(pk: String, dk: String): QuecDeviceModel =
        suspendCancellableCoroutine { continuation ->
            QuecDeviceService.queryDeviceInfo(
                dk,
                pk,
                object : QuecCallback<QuecDeviceModel> {
                    override fun onResult(ret: QuecResult<QuecDeviceModel>) {
                        // Once the coroutine is cancelled, the late callback is dropped rather
                        // than resumed.
                        if (!continuation.isActive) {
                            return
                        }
                        if (ret.isSuccess) {
                            continuation.resume(ret.data)
                        } else {
                            continuation.resumeWithException(
                                QuecError(
                                    ret.code,
                                    ret.msg,
                                    ret.subCode
                                )
                            )
                        }
                    }

                })
        }

    /**
     * Reduces a batch result to one device: only the first plan is used, an empty list gives a
     * successful null result, and a failure passes on its code, msg and subCode.
     */
    private fun parseUpgradeInfo(
        callback: QuecCallback<QuecOtaInfo>,
        result: QuecResult<List<QuecOtaInfo>>
    ) {
        if (result.isSuccess) {
            val data = result.data
            if (data.isNotEmpty()) {
                // May start the upgrade before the caller learns of the plan.
                startBleOtaIfNeeded(data.first())
                callback.onResult(
                    QuecResult(
                        true,
                        data.first()
                    )
                )
            } else {
                callback.onResult(QuecResult(true, null))
            }
        } else {
            callback.onResult(
                QuecResult(
                    false,
                    null,
                    result.code,
                    result.msg,
                    result.subCode
                )
            )
        }
    }

    /**
     * Builds the component list from the cloud attributes: the module version becomes a type 0
     * entry with an empty name, and each MCU entry becomes a type 1 entry.
     */
    private fun parseComVersionResult(
        callback: QuecCallback<List<QuecOtaInfo.ComVer>>,
        result: QuecResult<DeviceInfoModel>
    ) {
        if (result.isSuccess) {
            val list = arrayListOf<QuecOtaInfo.ComVer>()
            val deviceData = result.data.deviceData
            deviceData?.version?.takeIf { it.isNotEmpty() }?.let {
                list.add(
                    QuecOtaInfo.ComVer(0, "", 0, it, "", "", mutableListOf())
                )
            }
            // mcuVersion is a JSON array text of single-key objects; for example, [{"MCU":"1.2"}]
            // yields one type 1 entry named MCU with version 1.2.
            result.data.deviceData?.mcuVersion?.takeIf { it.isNotEmpty() }?.let {
                try {
                    val jsonArray = JSONArray(it)
                    for (i in 0 until jsonArray.length()) {
                        val key = jsonArray.getJSONObject(i).keys()
                        // Empty objects are skipped instead of failing the whole parse.
                        if (!key.hasNext()) continue
                        val firstKey: String = key.next()
                        val value = jsonArray.getJSONObject(i).optString(firstKey, "")
                        list.add(
                            QuecOtaInfo.ComVer(0, firstKey, 1, value, "", "", mutableListOf())
                        )
                    }
                } catch (e: Exception) {
                    Logger2.logThrowable("QuecOtaManager", e)
                }
            }
            callback.onResult(QuecResult(true, list))
        } else {
            callback.onResult(
                QuecResult(
                    false,
                    null,
                    result.code,
                    result.msg,
                    result.subCode
                )
            )
        }
    }

    /**
     * Starts an upgrade only for an upgradable plan whose device is not already upgrading. The
     * cloud flag is true unless the device appears in deviceList and is BLE-bound.
     */
    private fun startBleOtaIfNeeded(it: QuecOtaInfo) {
        if (!OtaUtils.isUpgradable(it)) {
            return
        }
        val otaState = getOtaState(it.productKey, it.deviceKey)
        if (otaState?.state == OtaStateModel.OtaState.QuecOTAUpgrading) {
            return
        }
        val deviceModel =
            deviceList.find { d -> d.productKey == it.productKey && d.deviceKey == it.deviceKey }
        if (deviceModel != null) {
            startOta(it, !deviceModel.isBleBindState)
        } else {
            startOta(it, true)
        }
    }

    /**
     * For example, pk "p1" and dk "d1" give "p1_d1".
     */
    private fun buildKey(pk: String, dk: String) = "${pk}_${dk}"

    private fun logMessage(msg: String) {
        Logger2.info("QuecOtaManager", msg)
    }

    /**
     * The isCloud argument does not change the client type here; every call creates a
     * QuecCloudOtaClient.
     */
    private fun startOta(it: QuecOtaInfo, isCloud: Boolean) {
        val key = buildKey(it.productKey, it.deviceKey)
        val otaState = getOtaState(it.productKey, it.deviceKey)
        if (otaState?.state == OtaStateModel.OtaState.QuecOTAUpgrading) {
            logMessage("[$key] is upgrading")
            return
        }
        // The connection state is only logged, defaulting to 0 when no device client can be
        // loaded.
        val onlineStatus =
            DeviceClient.getOrLoadClient(buildKey(it.productKey, it.deviceKey))?.getConnectionState()
                ?: 0
        logMessage("startOta $key , online status: $onlineStatus")
        val client = QuecCloudOtaClient()
        // The client is registered before start() so that getOtaState and checkNextBleOta can
        // already see it while it runs.
        clientMap[key] = client
        client.setLogEnabled(autoConfirmMap[key] == true)
        client.init(it)
        // The listener is attached before start() so that no early state change is missed.
        client.setListener(object : OtaStateListener {
            // Every client started here is a cloud client
            private val isCloudClient = true

            override fun onStateChanged(state: OtaStateModel) {
                // Listeners are always called on the main thread, whatever thread the client
                // reports from.
                ThreadUtils.postToMain {
                    stateListeners.forEach {
                        it.onStateChanged(state)
                    }
                }
                if (!isCloudClient) {
                    when (state.state) {
                        OtaStateModel.OtaState.QuecOTAUpgradeSuccess,
                        OtaStateModel.OtaState.QuecOTAUpgradeFailure,
                        OtaStateModel.OtaState.QuecOTAUpgradeExpired -> {
                            checkNextBleOta()
                        }

                        else -> {

                        }
                    }
                }
            }

        })
        client.start()
    }

    private data class GetUpgradePlanReq(
        var productKey: String,
        var deviceKey: String,
        var language: String,
        var moduleVersion: String?,
        var mcuVersions: List<McuVersion>?
    ) : QuecBaseModel {

        data class McuVersion(
            var componentNo: String,
            var version: String
        ) : QuecBaseModel
    }

    /**
     * Asks the cloud for the upgrade plans of several devices in one POST, then caches each plan
     * and may start its upgrade. A familyRole cache value of 3 short-circuits to an empty list
     * with no request.
     */
    private suspend fun checkListVersion(list: List<UpgradeStateObservable.KeyInfo>): List<QuecOtaInfo> {
        val familyRole =
            CacheConfigManager.getCache().getValue<Int>("familyRole", -1)
        if (familyRole == 3) {
            return emptyList()
        }
        val bleDeviceList = ArrayList<QueryItem>(list.size)
        for (device in list) {
            val key = buildKey(device.productKey, device.deviceKey)
            // The config is copied so that the type swap below works on the copy's info rather
            // than reassigning info on the config that getConfig returned.
            val bleVersion = DeviceClient.getOrLoadClient(key)?.getConfig()?.copy()
            if (bleVersion != null) {
                // Swap example: with the auto-confirm flag set and info types [0, 1], the request
                // is sent with types [1, 0]; any non-zero type becomes 0.
                if (bleVersion.info.size <= 2 && autoConfirmMap[key] == true) {
                    logMessage("[$key] change info")
                    bleVersion.info = bleVersion.info.map {
                        it.copy().apply {
                            componentType = if (componentType == 0) 1 else 0
                        }
                    }
                }
                QueryItem(device, bleVersion)
            } else {
                QueryItem(device, null)
            }.let {
                bleDeviceList.add(it)
            }
        }
        val url =
            ServerConfig.getQuotaUrl() + "/enduserapi/v3/getBatchDeviceUpgradePlan"
        val req = bleDeviceList.map {
            val pk = it.device.productKey
            val dk = it.device.deviceKey
            val lang = LocaleUtil.getAppLanguage()
            // The first type 0 entry supplies moduleVersion, and every type 1 entry becomes an MCU
            // version keyed by its component name. For example, types [0, 1, 1] give one module
            // version and two MCU versions.
            val moduleVersion = it.version?.info?.firstOrNull {
                it.componentType == 0
            }?.version
            val mcuVersion = it.version?.info?.filter {
                it.componentType == 1
            }?.map {
                GetUpgradePlanReq.McuVersion(
                    componentNo = it.componentName,
                    version = it.version
                )
            }
            GetUpgradePlanReq(
                productKey = pk,
                deviceKey = dk,
                language = lang,
                moduleVersion = moduleVersion,
                mcuVersions = mcuVersion
            )
        }
        // Suspends until the response arrives; a failure propagates as an exception to checkList's
        // onError or to checkAllVersion's caller.
        val arr = QuecHttp.request(
            url,
            HttpMethod.POST,
            Array<QuecOtaInfo>::class.java,
            req
        )
        arr.forEach {
            otaInfoMap[buildKey(it.productKey, it.deviceKey)] = it
            startBleOtaIfNeeded(it)
        }
        return arr.toList()
    }

    /**
     * Lets one BLE-channel upgrade run at a time: while any client is upgrading over BLE it does
     * nothing, otherwise it starts the first client found waiting.
     */
    private fun checkNextBleOta() {
        logMessage("checkNextBleOta")
        val upgradingOtaClient = clientMap.values.find {
            it.state.state == OtaStateModel.OtaState.QuecOTAUpgrading &&
                    it.state.channelMode == OtaStateModel.ChannelMode.QuecOTAChannelBle
        }
        if (upgradingOtaClient != null) {
            logMessage("current ble ota device: ${upgradingOtaClient.otaInfo.comVerList}")
            return
        }
        val nextOtaClient =
            clientMap.values.find { it.state.state == OtaStateModel.OtaState.QuecOTAUpgradeWait }
        if (nextOtaClient != null) {
            logMessage("start wait ble ota device: $nextOtaClient")
            nextOtaClient.start()
        }
    }

    override fun addStateListener(listener: OtaStateListener) {
        logMessage("addStateListener")
        // The same listener is never added twice.
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener)
        }
    }

    override fun removeStateListener(listener: OtaStateListener) {
        logMessage("removeStateListener")
        stateListeners.remove(listener)
    }

    override fun startUpgrade(info: QuecOtaInfo) {
        startOta(info, false)
    }

    override fun getComVersionList(
        pk: String,
        dk: String,
        callback: QuecCallback<List<QuecOtaInfo.ComVer>>
    ) {
        // A local channel config, when present, answers at once with no network call; its entries
        // keep their own names and types.
        val lcConfig = DeviceClient.getOrLoadClient(buildKey(pk, dk))?.getConfig()
        //如果能找到蓝牙配置,则优先使用蓝牙配置作为当前版本
        if (lcConfig != null) {
            logMessage("find local version info")
            val results = lcConfig.info.mapTo(arrayListOf()) {
                QuecOtaInfo.ComVer(
                    0,
                    it.componentName,
                    it.componentType,
                    it.version,
                    "",
                    "",
                    mutableListOf()
                )
            }
            callback.onResult(QuecResult(true, results))
            return
        }
        val url =
            ServerConfig.getBindingUrl() + "/enduserapi/getDeviceBusinessAttributes"
        // Fallback when no local config exists: the device's business attributes are fetched, with
        // pk and dk as query parameters.
        QuecHttp.requestWithCallback(
            url,
            HttpMethod.GET,
            DeviceInfoModel::class.java,
            null,
            RequestOptions(queryParams = hashMapOf("pk" to pk, "dk" to dk))) {
            parseComVersionResult(callback, it)
        }
    }

    /**
     * Fetches one page of devices with upgrade plans, cached and possibly started like batch
     * results, and throws QuecError if the page request fails.
     */
    override suspend fun checkAllVersion(page: Int, pageSize: Int): QuecPageResponse<QuecOtaInfo> {
        val fid = FamilyModeUtils.getFamilyId().orEmpty()
        val url =
            ServerConfig.getQuotaUrl() + "/enduserapi/v3/haveUpgradePlanDeviceList"
        val ret = QuecHttp.requestWithOriginalResult(
            url,
            HttpMethod.GET,
            null,
            RequestOptions().apply {
                val params = hashMapOf("page" to "$page", "pageSize" to "$pageSize")
                // The family id is sent only when one is set.
                if (fid.isNotEmpty()) {
                    params["fid"] = fid
                }
                queryParams = params
            })
        val result = GsonUtil.fromJsonPage(ret, QuecOtaInfo::class.java)
        if (!result.isSuccess) {
            throw QuecError(result.code, result.msg, result.subCode)
        }
        result.data?.list?.forEach {
            otaInfoMap[buildKey(it.productKey, it.deviceKey)] = it
            startBleOtaIfNeeded(it)
        }
        // Only page 1 is merged with locally known channel devices; later pages are returned as
        // the server sent them.
        if (page != 1) {
            return result.data
        }
        // Example: the server lists A and B, and the channel manager knows A and C; C is then
        // added to deviceList unless an entry with its channelId is already there.
        val oldDeviceList =
            ChannelManager.getInstance().bleDevices.filter {
                result.data.list.all { d -> d.productKey != it.productKey || d.deviceKey != it.deviceKey }
            }
        oldDeviceList.forEach {
            if (deviceList.none { d -> d.channelId == it.channelId }) {
                deviceList.add(it)
            }
        }
        if (oldDeviceList.isEmpty()) {
            return result.data
        }
        // Queries every device collected in deviceList so far, not just the ones found in this
        // call.
        val list = deviceList.map { UpgradeStateObservable.KeyInfo(it.productKey, it.deviceKey) }
        val resultInfo = checkListVersion(list)
        val infoList = resultInfo.map {
            // Each extra plan needs a device lookup for its name and icon; any failed lookup
            // throws and fails the whole page.
            val deviceModel = getDeviceModel(it.productKey, it.deviceKey)
            it.deviceName = deviceModel.deviceName
            it.productIcon = deviceModel.productIcon
            otaInfoMap[buildKey(it.productKey, it.deviceKey)] = it
            it
        }
        // Extra plans are placed before the server's own entries.
        result.data.list = infoList + result.data.list
        return result.data
    }

    override fun checkUpgradeInfo(
        pk: String,
        dk: String,
        callback: QuecCallback<QuecOtaInfo>
    ) {
        checkList(listOf(UpgradeStateObservable.KeyInfo(pk, dk))) {
            parseUpgradeInfo(callback, it)
        }
    }

    /**
     * Returns null for a key that has never had a client started.
     */
    override fun getOtaState(pk: String, dk: String) = clientMap[buildKey(pk, dk)]?.state

    /**
     * Always reports the cloud channel; the connection state is looked up only for the log line.
     */
    override fun getDeviceUpgradeChannel(pk: String, dk: String): OtaStateModel.ChannelMode {
        val key = buildKey(pk, dk)
        val onlineStatus =
            DeviceClient.getOrLoadClient(buildKey(pk, dk))?.getConnectionState() ?: 0
        logMessage("getDeviceUpgradeChannel $key , online status: $onlineStatus")
        return OtaStateModel.ChannelMode.QuecOTAChannelCloud
    }

    /**
     * Writes a new version into the stored BLE version list for the component whose name matches
     * model.comNo. Nothing changes when the list or the matching component is missing.
     */
    fun updateVersionInfo(pk: String, dk: String, model: QuecOtaInfo.ComVer) {
        val key = buildKey(pk, dk)
        val versionInfoList = QuecBleChannelManagerEx.getVersionInfo(key)
        val info1 = versionInfoList?.find { it.componentName == model.comNo }
        logMessage("updateVersionInfo: $info1")
        if (versionInfoList != null && info1 != null) {
            info1.version = model.tver
            QuecBleChannelManagerEx.updateBleVersionInfo(key, versionInfoList)
        }
    }

    /**
     * Runs the batch query in QuecScope and delivers either the plans or the error through the
     * callback.
     */
    override fun checkList(
        list: List<UpgradeStateObservable.KeyInfo>,
        callback: QuecCallback<List<QuecOtaInfo>>
    ) {
        QuecScope.launch(
            onError = {
                callback.onResult(QuecResult(it))
            },
            block = {
                val ret = checkListVersion(list)
                callback.onResult(QuecResult(true, ret))
            }
        )
    }

    /**
     * After stopping, a waiting BLE client may be started.
     */
    override fun stopOta(info: QuecOtaInfo) {
        logMessage("stopOta ${buildKey(info.productKey, info.deviceKey)}")
        clientMap[buildKey(info.productKey, info.deviceKey)]?.stop()
        checkNextBleOta()
    }

    override fun getOtaInfo(pk: String, dk: String): QuecOtaInfo? = otaInfoMap[buildKey(pk, dk)]

    /**
     * Listeners, auto-confirm flags and deviceList survive a release; only clients and cached
     * plans are dropped.
     */
    override fun release() {
        logMessage("release")
        clientMap.forEach {
            it.value.release()
        }
        clientMap.clear()
        otaInfoMap.clear()
    }

    override fun setAutoConfirm(pk: String, dk: String, value: Boolean) {
        autoConfirmMap[buildKey(pk, dk)] = value
    }

    /**
     * Response shape of the business-attributes request; a null deviceData gives an empty
     * component list.
     */
    private class DeviceInfoModel : QuecBaseModel {
        var deviceData: DeviceData? = null

        data class DeviceData(
            var deviceKey: String?,
            var productKey: String?,
            var dataProtocolVer: String?,
            var comProtocolVer: String?,
            var sdkVer: String?,
            var version: String?,
            var mcuVersion: String?,
            var deviceId: String?,
        ) : QuecBaseModel
    }
}
