/*
 * Holds one OTA state model and an optional listener, merges partial state and progress updates
 * into that model, and notifies the listener only when something actually changed. Subclasses must
 * assign otaInfo and currentState before calling updateState, onStateChange, log or reportFailure,
 * because both are lateinit and logging reads otaInfo. reportFailure turns an error type into
 * either an expired or a failed state.
 */
package com.galrenex.sdk.ota.upgrade.v2.client

import app.log.Logger2
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo
import com.galrenex.sdk.ota.upgrade.v2.OtaClient
import com.galrenex.sdk.ota.upgrade.v2.OtaStateListener
import ota.state.UpgradeStateObservable.UpgradeErrorType
import ota.state.OtaStateModel
import ota.state.OtaStateModel.OtaState

/**
 * OTA升级客户端抽象基类
 *
 * 提供状态管理和日志记录等通用功能
 */
abstract class AbstractOtaUpgradeClient : OtaClient {

    /**
     * Either setter can replace this listener; while it is null, updates are still applied to the
     * model but nobody is told.
     */
    private var listener: OtaStateListener? = null
    override fun setListener(listener: OtaStateListener) {
        this.listener = listener
    }

    /**
     * Unlike setListener, this accepts null, so a subclass can detach the listener.
     */
    protected fun setMListener(listener: OtaStateListener?) {
        this.listener = listener
    }

    /**
     * OTA基础信息
     */
    override lateinit var otaInfo: QuecOtaInfo
        protected set

    /**
     * Reading state or calling onStateChange before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var currentState: OtaStateModel

    override val state: OtaStateModel
        get() = currentState


    protected fun requireOtaInfo(): QuecOtaInfo = otaInfo

    protected fun updateState(state: OtaState) = onStateChange(state)

    /**
     * 构建设备唯一标识
     */
    protected fun buildDeviceKey(): String =
        otaInfo.productKey + "_" + otaInfo.deviceKey

    /**
     * 更新OTA状态
     *
     * @param state OTA状态，为null时保持原状态
     * @param progress 升级进度，为null时保持原进度
     * @param failCode 失败类型，仅在失败状态下记录，其他状态下清空
     */
    protected fun onStateChange(
        state: OtaState? = null,
        progress: Double? = null,
        failCode: UpgradeErrorType? = null
    ) {
        log(
            "onStateChange:" +
                    (if (state != null) " state: $state" else "") +
                    " " + (if (progress != null) " progress: $progress" else "") +
                    " " + (if (failCode != null) " failCode: $failCode" else "")
        )
        var needNotify = false

        if (state != null && currentState.state != state) {
            currentState.state = state
            needNotify = true
        }

        if (progress != null && progress != currentState.progress) {
            currentState.progress = progress
            needNotify = true
        }

        // failCode survives only if the resulting state is failure, so a progress-only call while
        // failed, such as onStateChange(progress = 0.5), resets failCode to null; a failCode
        // change by itself never triggers a notification.
        if (currentState.state == OtaState.QuecOTAUpgradeFailure) {
            currentState.failCode = failCode
        } else {
            currentState.failCode = null
        }

        // The listener receives the same mutable model object, not a snapshot.
        if (needNotify) {
            listener?.onStateChanged(currentState)
        }
    }

    /**
     * 统一日志输出
     */
    protected fun log(message: String) {
        Logger2.info(logTag, "[" + buildDeviceKey() + "] " + message)
    }

    /**
     * NO_FILE_PATH maps to expired, and because that state is not failure, onStateChange stores
     * null rather than the code.
     */
    protected fun reportFailure(code: UpgradeErrorType) {
        onStateChange(
            if (code == UpgradeErrorType.NO_FILE_PATH) {
                OtaState.QuecOTAUpgradeExpired
            } else {
                OtaState.QuecOTAUpgradeFailure
            },
            failCode = code
        )
    }

    /**
     * 日志标签
     */
    abstract val logTag: String

}
