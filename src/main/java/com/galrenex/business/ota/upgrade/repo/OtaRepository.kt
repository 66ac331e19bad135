/*
 * Wraps the QuecOtaManager singleton for OTA work on a device: status queries, info lookup,
 * channel check, starting and stopping an upgrade, and a state listener. Nullable product and
 * device keys become empty strings before they reach the manager. Status that is pulled by
 * getUpgradeStatus and status that is pushed through the listener both pass through
 * buildStatusModel, so both paths give the same codes. The single listener field is created on
 * first use by observeUpgradeState, and unregisterListener removes it from the manager and clears
 * it.
 */
package com.galrenex.business.ota.upgrade.repo

import app.log.Logger2
import cache.CacheConfigManager
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeModel
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeStatusModel
import com.galrenex.sdk.ota.upgrade.v2.OtaStateListener
import com.galrenex.sdk.ota.upgrade.v2.QuecOtaManager
import ota.state.OtaStateModel

/**
 * OTA仓库层，封装所有与设备升级相关的数据操作与状态监听。
 *
 * 提供功能：
 * - 查询升级状态
 * - 获取OTA升级信息
 * - 控制升级流程（确认、停止）
 * - 获取当前选中家庭ID
 * - 清理BLE OTA信息
 */
open class OtaRepository(group: String = "OtaRepository") {

    /**
     * 构建 OtaUpgradeStatusModel 的辅助方法
     * @param state OTA状态模型
     * @return OtaUpgradeStatusModel
     */
    private fun buildStatusModel(state: OtaStateModel): OtaUpgradeStatusModel {
        val pk = state.pk
        val dk = state.dk
        val statusModel = OtaUpgradeStatusModel()

        statusModel.model = OtaUpgradeModel(
            pk,
            dk,
            statusModel.planId,
            true
        )
        statusModel.productKey = pk
        statusModel.deviceKey = dk
        // Maps the SDK state to a numeric deviceStatus and a progress value. For example,
        // QuecOTAUpgradeSuccess gives status 2 and progress 1f, while QuecOTAUpgrading with
        // progress 40 passes 40f through unchanged.
        when (state.state) {
            OtaStateModel.OtaState.QuecOTAUpgradeEmpty -> {
                statusModel.deviceStatus = 5
                statusModel.upgradeProgress = 0f
            }

            OtaStateModel.OtaState.QuecOTAUpgradeSuccess -> {
                statusModel.deviceStatus = 2
                statusModel.upgradeProgress = 1f
            }

            OtaStateModel.OtaState.QuecOTAUpgrading,
            OtaStateModel.OtaState.QuecOTAUpgradeWait -> {
                statusModel.deviceStatus = 1
                statusModel.upgradeProgress = state.progress.toFloat()
            }

            // Expired gets the same values as Empty (status 5, progress 0), so consumers cannot
            // tell the two apart from this model.
            OtaStateModel.OtaState.QuecOTAUpgradeExpired -> {
                statusModel.deviceStatus = 5
                statusModel.upgradeProgress = 0f
            }

            // On failure, progress is reset to 0 rather than keeping the last reported value.
            OtaStateModel.OtaState.QuecOTAUpgradeFailure -> {
                statusModel.deviceStatus = 3
                statusModel.upgradeProgress = 0f
            }

            else -> {}
        }
        // For any state not listed above, deviceStatus and upgradeProgress stay at the defaults of
        // OtaUpgradeStatusModel.
        return statusModel
    }

    /**
     * 取消注册状态监听器。
     */
    fun unregisterListener() {
        if (stateListener != null) {
            QuecOtaManager.removeStateListener(stateListener!!)
        }
        // Clearing the field makes the next observeUpgradeState call build a fresh listener bound
        // to that call's callback.
        stateListener = null
    }

    /** OTA状态监听器实例，用于监听设备升级状态变化。 */
    private var stateListener: OtaStateListener? = null

    /**
     * 获取当前选中家庭ID。
     *
     * @return 当前家庭ID，如果未选中则返回空字符串。
     */
    fun getSelectedFamilyId(): String {
        // Reads the cached familyId with an empty-string default. The cast throws if the stored
        // value is not a String.
        return CacheConfigManager.getInstance()
            .get("familyId", "") as String
    }


    /**
     * 查询指定设备的升级状态。
     *
     * @param pk 产品号。
     * @param dk 设备号。
     * @return OtaUpgradeStatusModel 或 null，如果设备状态无法获取。
     */
    fun getUpgradeStatus(pk: String?, dk: String?): OtaUpgradeStatusModel? {
        // 获取设备的OTA状态模型
        val state = QuecOtaManager.getOtaState(pk ?: "", dk ?: "")
        // Returns null when the manager holds no state for the keys. Otherwise it converts the
        // state the same way the listener does.
        return if (state == null) null else buildStatusModel(state)
    }

    /**
     * 获取指定设备的OTA信息。
     *
     * @param pk 产品号。
     * @param dk 设备号。
     * @return QuecOtaInfo 或 null，如果未找到信息。
     */
    fun getOtaInfo(pk: String?, dk: String?): QuecOtaInfo? {
        return QuecOtaManager.getOtaInfo(pk ?: "", dk ?: "")
    }

    /**
     * 判断设备是否为蓝牙通道类型。
     *
     * @param pk 产品号。
     * @param dk 设备号。
     * @return 如果通道类型为蓝牙则返回true，否则返回false。
     */
    fun isBleChannel(pk: String?, dk: String?): Boolean {
        // Any other channel, including a null result, yields false.
        return QuecOtaManager.getDeviceUpgradeChannel(pk ?: "", dk ?: "") == OtaStateModel.ChannelMode.QuecOTAChannelBle
    }

    /**
     * 清理蓝牙OTA信息。
     */
    fun clearBleOtaInfo() {
        Logger2.info("OtaRepository", "cleanBleOtaInfo")
        // Takes no pk or dk, so nothing here limits the release to one device.
        QuecOtaManager.release()
    }

    /**
     * 用户确认升级操作。
     *
     * @param dk 设备号。
     * @param pk 产品号。
     */
    fun confirmUpgrade(dk: String, pk: String) {
        // This method takes dk before pk, the reverse of the other methods here, so callers must
        // watch the argument order.
        Logger2.info("OtaRepository", "userConfirmUpgrade: $dk ,$pk")

        val qecOtaInfo = QuecOtaManager.getOtaInfo(pk, dk)

        // An upgrade can only start from info the manager already holds. Without it, the request
        // is logged as an error and dropped.
        if (qecOtaInfo != null) {
            QuecOtaManager.startUpgrade(qecOtaInfo)
        } else {
            Logger2.error("OtaRepository", "error: ota info is null!")
        }
    }

    /**
     * 停止升级操作。
     *
     * @param pk 产品号。
     * @param dk 设备号。
     */
    fun stopUpgrade(pk: String?, dk: String?) {
        Logger2.info("OtaRepository", "stopUpgrade: $pk ,$dk")
        val qecOtaInfo = QuecOtaManager.getOtaInfo(pk ?: "", dk ?: "")
        // Unlike confirmUpgrade, missing info is ignored without any log.
        if (qecOtaInfo != null) {
            QuecOtaManager.stopOta(qecOtaInfo)
        }
    }


    /**
     * 注册升级状态监听，支持回调升级状态变更。
     *
     * @param callback 结果回调，包含升级状态模型。
     */
    fun observeUpgradeState(callback: QuecCallback<OtaUpgradeStatusModel>) {
        // If a listener already exists, the callback passed now is never used. The earlier
        // callback keeps receiving updates until unregisterListener runs.
        if (stateListener == null) {
            // 构造监听器，状态变更时转换为 OtaUpgradeStatusModel 并通知回调
            stateListener = object : OtaStateListener {
                override fun onStateChanged(state: OtaStateModel) {
                    // Every pushed state is wrapped as a successful QuecResult, even failure or
                    // expiry, which show only in deviceStatus.
                    callback.onResult(QuecResult(true, buildStatusModel(state)))
                }
            }
        }
        if (stateListener != null) {
            // The listener is passed to addStateListener on every call, even when it was created
            // earlier.
            QuecOtaManager.addStateListener(stateListener!!)
        }
    }

    companion object
}
