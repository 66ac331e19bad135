/*
 * Tracks cloud-channel OTA upgrades for devices identified by product key and device key. addQuery
 * queues a device, unless a stored BLE upgrade flag is found, in which case a cancel report is
 * sent instead. It then starts a single background loop that posts the whole queue to the batch
 * upgrade-details endpoint every 3 seconds. checkList maps each returned status to an
 * OtaStateModel, caches it in stateMap and notifies every registered listener. It drops devices
 * that are no longer upgrading, so the loop ends once the queue is empty, while computeProgress
 * smooths the reported progress between server updates using a persisted timestamp.
 */
package com.galrenex.sdk.ota.upgrade.v2

import cache.CacheConfigManager
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.basic.common.scope.QuecScope
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.basic.common.utils.KeyEncoder
import com.galrenex.sdk.ota.upgrade.entry.QuecProgressInfo
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeModel
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeStatusModel
import com.galrenex.sdk.ota.upgrade.model.UpgradeDeviceBean
import com.galrenex.sdk.ota.upgrade.v2.client.QuecBleOtaClientEx
import app.config.AccountManager
import http.HttpMethod
import kotlinx.coroutines.delay
import app.log.Logger2
import ota.OtaUtils
import ota.state.UpgradeStateObservable
import ota.state.OtaStateModel
import app.prompt.DialogAction
import app.upgrade.code.UpgradeStateCode
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil

/**
 * 云端升级状态管理器
 * 负责维护升级状态机、轮询待升级设备以及分发状态通知。
 */
object QuecCloudOtaStateManager {

    /** 云端升级状态缓存。 */
    private val stateMap = mutableMapOf<String, OtaStateModel>()

    /**
     * 待轮询的云端升级设备列表。
     */
    private val queryList = CopyOnWriteArrayList<OtaUpgradeModel>()

    /**
     * 升级状态监听列表。
     */
    private val listeners = CopyOnWriteArrayList<OtaStateListener>()

    /** 云端查询循环是否已启动。 */
    private var queryRunning = false

    /** 正在清理 BLE 状态标记的设备集合，避免重复触发。 */
    private val clearingChannels = mutableSetOf<String>()

    /**
     * Shared key format for stateMap and clearingChannels; for example, pk "A" and dk "B" give
     * "A_B".
     */
    private fun buildKey(pk: String, dk: String) = "${pk}_$dk"

    /**
     * 添加待轮询设备，并检查是否已通过 BLE 接管升级。
     */
    @JvmStatic
    fun addQuery(info: OtaUpgradeModel) {
        log("addQuery: ${buildKey(info.pk, info.dk)}")
        // A non-empty stored BLE flag means the device was being upgraded over BLE, so the cloud
        // is told that upgrade was cancelled and the device is not queued for polling.
        val isBleOtaStatus = getBleOtaStatus(info.pk, info.dk)
        if (!isBleOtaStatus.isNullOrEmpty()) {
            clearBleOtaStatus(info.pk, info.dk, info.planId, isBleOtaStatus)
            return
        }
        // Only one entry is kept per pk/dk pair, so a repeated call keeps the first entry and its
        // planId but still makes sure the loop is running.
        val target = queryList.find { it.pk == info.pk && it.dk == info.dk }
        if (target == null) queryList.add(info)
        startQueryLoop()
    }

    /**
     * 注册升级状态回调监听。
     */
    @JvmStatic
    fun addListener(listener: OtaStateListener) {
        log("addListener: $listener")
        listeners.add(listener)
    }

    /**
     * 移除升级状态回调监听。
     */
    @JvmStatic
    fun removeListener(listener: OtaStateListener) {
        log("removeListener: $listener")
        listeners.remove(listener)
    }

    /**
     * 启动云端轮询协程。
     */
    private fun startQueryLoop() {
        if (queryRunning) return  // 已有 loop 运行，直接返回
        queryRunning = true        // 立即加锁，防止并发调用启动多个循环

        // onFinally clears the flag however the coroutine ends, so a later addQuery can start a
        // new loop after the queue has drained or the coroutine has failed.
        QuecScope.safeLaunch(
            onFinally = { queryRunning = false }
        ) {
            QuecCloudOtaStateManager.log("query start")

            // The loop condition is rechecked only after each 3-second delay, and a pass that
            // throws is logged while polling carries on.
            while (queryList.isNotEmpty()) {
                try {
                    checkList()
                } catch (e: Exception) {
                    Logger2.error("QuecCloudStateManage", e.message)
                }

                delay(3000)
            }

            QuecCloudOtaStateManager.log("query end")
            // queryRunning = false 由 onFinally 自动处理
        }
    }

    /**
     * 查询云端升级进度并分发最新状态。
     */
    private suspend fun checkList() {
        // This is the live list, not a copy; as a CopyOnWriteArrayList it lets the request mapping
        // iterate a consistent snapshot while addQuery or removals change it.
        val cloudQueryList = queryList
        log("checkList ,size: ${cloudQueryList.size}")

        val result =
            QuecHttp.request(
                "${AccountManager.getQuotaUrl()}/enduserapi/v2/getBatchUpgradeDetails",
                HttpMethod.POST,
                Array<OtaUpgradeStatusModel>::class.java,
                cloudQueryList.map {
                    UpgradeDeviceBean().let { bean ->
                        bean.productKey = it.pk
                        bean.deviceKey = it.dk
                        bean.planId = it.planId
                        bean
                    }
                }
            )

        result.forEach { item ->
            // 映射 API 状态
            val newState: OtaStateModel.OtaState
            val errorType: UpgradeStateObservable.UpgradeErrorType?
            var progress = 0f

            // deviceStatus 2 is success, 3 is a common failure, and 4 and 5 are failures reported
            // as NO_FILE_PATH. Any other value counts as upgrading only if OtaUtils accepts it
            // together with the user confirmation status; otherwise the device is shown as idle.
            when (item.deviceStatus) {

                // ✅ 升级完成
                2 -> {
                    newState = OtaStateModel.OtaState.QuecOTAUpgradeSuccess
                    errorType = null
                    progress = 0f

                    // Each component version in the result is passed to QuecOtaManager, and the
                    // smoothing cache entry written by computeProgress is removed so a later
                    // upgrade starts from a fresh record.
                    item.comVerList?.forEach {
                        QuecOtaManager.updateVersionInfo(item.productKey, item.deviceKey, it)
                    }

                    val key = item.productKey + "_" + item.deviceKey + "_cloud_s1"
                    CacheConfigManager.getCache().remove(key)
                }

                // ✅ 升级失败
                3 -> {
                    newState = OtaStateModel.OtaState.QuecOTAUpgradeFailure

                    errorType = UpgradeStateObservable.UpgradeErrorType.COMMON
                    progress = 0f
                }

                4, 5 -> {
                    newState = OtaStateModel.OtaState.QuecOTAUpgradeFailure

                    errorType = UpgradeStateObservable.UpgradeErrorType.NO_FILE_PATH
                    progress = 0f
                }

                else -> {
                    // ✅ 升级中

                    // 判断设备是否处于可升级状态
                    val canUpgrade = OtaUtils.isUpgradableStatus(item.productKey, item.deviceKey, item.deviceStatus, item.userConfirmStatus)


                    if (canUpgrade) {
                        newState = OtaStateModel.OtaState.QuecOTAUpgrading
                        errorType = null
                        log("pk = ${item.productKey}   dk = ${item.deviceKey}服务的接收到的进度progress = ${item.upgradeProgress}")
                        progress = computeProgress(item)
                        log("pk = ${item.productKey}   dk = ${item.deviceKey}计算后progress = $progress")
                    } else {
                        // 不可升级，状态置为空闲
                        newState = OtaStateModel.OtaState.QuecOTAUpgradeEmpty
                        errorType = null
                        progress = 0f
                    }
                }
            }

            // ✅ 非升级中 → 从查询队列移除
            if (newState != OtaStateModel.OtaState.QuecOTAUpgrading) {
                // Every state other than upgrading ends polling for this device, so it is removed
                // here; once the queue is empty the loop in startQueryLoop exits.
                log("removeQuery: ${item.productKey}_${item.deviceKey}")
                queryList.removeAll { it.pk == item.productKey&& it.dk == item.deviceKey }
            }

            // ✅ 构造状态模型
            val model =
                OtaStateModel(
                    newState,
                    OtaStateModel.ChannelMode.QuecOTAChannelCloud,
                    errorType,
                    progress.toDouble(),
                    item.productKey,
                    item.deviceKey,
                    item.deviceStatus,
                    item.userConfirmStatus,
                    item.planId
                )

            // ✅ 更新缓存
            stateMap[buildKey(item.productKey, item.deviceKey)] = model

            // ✅ 回调通知
            listeners.forEach { it.onStateChanged(model) }
        }
    }

    /**
     * 输出模块内调试日志。
     */
    private fun log(msg: String) {
        Logger2.info("QuecCloudStateManage", msg)
    }

    /**
     * 清理 BLE 面板中的临时升级状态标记。
     */
    private fun clearBleOtaStatus(pk: String, dk: String, planId: Long, comNo: String) {
        // clearingChannels keeps at most one report in flight per device, so repeated calls while
        // one runs are ignored, and onFinally frees the key whether the request succeeds or fails.
        log("clearBleOtaStatus: $pk - $dk : $comNo")
        val channelKey = buildKey(pk, dk)
        if (clearingChannels.contains(channelKey)) {
            log("clearing...")
            return
        }

        clearingChannels.add(channelKey)

        QuecScope.safeLaunch(
            onFinally = { clearingChannels.remove(channelKey) }
        ) {
            // Reports the BLE upgrade as failed with a cancel action, signed with the lowercase
            // SHA-256 hex of pk + dk + the user domain secret.
            QuecHttp.requestWithSimpleResult(
                "${AccountManager.getQuotaUrl()}/enduserapi/v2/reportUpgradeStatus",
                HttpMethod.POST,
                QuecBleOtaClientEx.UpgradeStatusReq(
                    productKey = pk,
                    deviceKey = dk,
                    componentNo = comNo,
                    reportStatus = UpgradeStateCode.CODE_UPDATE_FAILED.value,
                    signature = KeyEncoder.encryptSHA256ToString(pk + dk + AccountManager.getUserDomainSecret()).lowercase(),
                    planId = planId,
                    operType = DialogAction.CANCEL.value,
                )
            )
        }
    }


    /**
     * 获取当前缓存的云端升级状态。
     */
    fun getState(pk: String, dk: String): OtaStateModel? {
        // Returns null until checkList has received a result for the device, and the last cached
        // model stays available after the device leaves the queue.
        return stateMap[buildKey(pk, dk)]
    }

    /**
     * 计算两个时间戳之间经过的秒数。
     */
    fun elapsedSeconds(previous: Long, current: Long): Long {
        // Rounds partial seconds up: previous 1000 and current 2500 give 1.5 s, returned as 2; a
        // current time earlier than previous gives zero or a negative count.
        return ceil((current - previous) / 1000.0).toLong()
    }

    /**
     * 返回当前系统时间戳。
     */
    fun now(): Long {
        return System.currentTimeMillis()
    }

    /**
     * 根据分区数量计算带平滑递增效果的进度值。
     *
     * 逻辑：
     * 1. 分区数量决定了允许的最大增量，超过两个分区时直接使用云端进度。
     * 2. 如果云端进度未变，则根据时间差在增量范围内平滑递增。
     * 3. 如果云端进度变化，则重置缓存的进度和时间。
     */
    fun computeProgress(item: OtaUpgradeStatusModel): Float {
        // Any exception inside the block is swallowed by runCatching, and the raw server progress
        // is then returned at the end.
        runCatching {
            val partitionSize = item.comVerList.size
            // One component allows up to 0.199 of extra progress and two components allow 0.099;
            // with three or more the server value is returned unchanged.
            val inc = when (partitionSize) {
                1 -> 19.9f / 100f   // 19.9f
                2 -> 9.9f / 100f    // 9.9f
                else -> 0f
            }
            if (item.comVerList.size > 2 || inc <= 0f) return item.upgradeProgress
            val key = item.productKey + "_" + item.deviceKey + "_cloud_s1"
            // The cached entry holds the last server progress together with the time that value
            // was first seen.
            val cacheJson = CacheConfigManager.getCache().getString(key, "")
            if (cacheJson.isNotEmpty()) {
                val info = GsonUtil.fromJsonObject(cacheJson, QuecProgressInfo::class.java)!!
                // When server progress is unchanged, 0.001 is added per elapsed second, capped at
                // the allowance. For example, with one component, server 0.5 first seen 30 s ago
                // gives 0.53, while after 300 s the result of 0.8 is capped to 0.699.
                if (info.progress == item.upgradeProgress) {
                    val deltaSec = elapsedSeconds(info.time, now())
                    var progress = item.upgradeProgress + deltaSec * (0.001f)
                    if (progress >= item.upgradeProgress + inc) {
                        progress = item.upgradeProgress + inc
                    }
                    return progress
                } else if (info.progress < item.upgradeProgress) {
                    // Server progress moved forward, so the new value is stored, the timer
                    // restarts, and the server value is shown as is.
                    CacheConfigManager.getCache().put(
                        key, GsonUtil.toJson2(
                            QuecProgressInfo(
                                item.upgradeProgress, now()
                            )
                        )
                    )
                    return item.upgradeProgress
                } else if (info.progress > item.upgradeProgress) {
                    // Server progress fell below the cached value, so the timer restarts from the
                    // new value and the full allowance is added on top of it.
                    val progress = item.upgradeProgress + inc
                    CacheConfigManager.getCache().put(
                        key, GsonUtil.toJson2(
                            QuecProgressInfo(
                                item.upgradeProgress, now()
                            )
                        )
                    )
                    return progress
                } else return 0f
            } else {
                // On first sighting the value and current time are recorded, and the unmodified
                // server progress is shown.
                CacheConfigManager.getCache().put(
                    key, GsonUtil.toJson2(
                        QuecProgressInfo(
                            item.upgradeProgress, now()
                        )
                    )
                )
                return item.upgradeProgress
            }
        }
        return item.upgradeProgress
     }

    /**
     * 获取仍保留在云端缓存中的 BLE 升级标记。
     */
    fun getBleOtaStatus(pk: String, dk: String): String? {
        // The flag key is "BSK_" followed by the SHA-256 hex of pk + dk; a missing entry reads as
        // an empty string, which addQuery treats as no flag.
        val key = "BSK_" + KeyEncoder.encryptSHA256ToString(pk + dk)
        val status = CacheConfigManager.getCache().getString(key, "")
        log("isBleOtaStatus: $pk - $dk : $status")
        return status
    }

}
