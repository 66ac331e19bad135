/*
 * Drives a cloud-channel OTA upgrade for one device and keeps its state in step with a shared
 * state manager. init seeds the current state from the manager, or from a waiting default, so it
 * must run before start, setListener or anything that calls requireOtaInfo. setListener registers
 * a wrapper with the manager that passes on only events for this product and device key. start
 * either moves straight to upgrading or first asks the server to confirm the upgrade, then queues
 * a status query with the manager; release removes the wrapper.
 */
package com.galrenex.sdk.ota.upgrade.v2.client

import app.config.ServerConfig
import http.HttpMethod
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.basic.common.entity.QuecBaseModel
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeModel
import com.galrenex.sdk.ota.upgrade.v2.OtaStateListener
import com.galrenex.sdk.ota.upgrade.v2.QuecCloudOtaStateManager
import ota.OtaUtils
import ota.config.Configurator
import ota.state.OtaStateModel
import ota.state.UpgradeStateObservable as OtaErrorType

class QuecCloudOtaClient : AbstractOtaUpgradeClient() {
    companion object

    private var stateListener: OtaStateListener? = null

    /**
     * Stops first and then reports the error, so every failure path goes through the same stop
     * step.
     */
    private fun stopWithError(errorType: OtaErrorType.UpgradeErrorType) {
        stop()
        reportFailure(errorType)
    }

    override fun init(info: QuecOtaInfo) {
        otaInfo = info
        log("init: $info")
        // A state the manager already holds for this device takes priority over the default, so a
        // recreated client picks up that state.
        val state = QuecCloudOtaStateManager.getState(info.productKey, requireOtaInfo().deviceKey)
        currentState = (
            state ?: OtaStateModel(
            OtaStateModel.OtaState.QuecOTAUpgradeWait,
            OtaStateModel.ChannelMode.QuecOTAChannelCloud, null, 0.0,
            info.productKey, info.deviceKey, 0, 0, info.planId
        ))
    }

    override fun release() {
        stop()
        stateListener?.let { QuecCloudOtaStateManager.removeListener(it) }
        stateListener = null
    }

    override fun setListener(listener: OtaStateListener) {
        super.setListener(listener)
        // Removes the previously stored wrapper so that repeated calls leave at most one wrapper
        // from this client registered.
        stateListener?.let { QuecCloudOtaStateManager.removeListener(it) }
        val wrapper = object : OtaStateListener {
            override fun onStateChanged(state: OtaStateModel) {
                if (requireOtaInfo().productKey == state.pk && requireOtaInfo().deviceKey == state.dk) {
                    currentState = state

                    // Once the state leaves upgrading, the wrapper unregisters itself, and later
                    // events for this device no longer reach the listener.
                    if (state.state != OtaStateModel.OtaState.QuecOTAUpgrading) {
                        log("remove listener")
                        QuecCloudOtaStateManager.removeListener(this)
                    }

                    listener.onStateChanged(state)
                }
            }
        }
        stateListener = wrapper
        QuecCloudOtaStateManager.addListener(wrapper)
    }

    override fun start() {
        log("start")
        // The device must be bound in the cache; otherwise the upgrade fails with a common error
        // before any request is sent.
        if (!OtaUtils.isBoundInCache(requireOtaInfo().productKey, requireOtaInfo().deviceKey)) {
            log("device offline")
            stopWithError(OtaErrorType.UpgradeErrorType.COMMON)
            return
        }

        val model = OtaUpgradeModel(requireOtaInfo().productKey, requireOtaInfo().deviceKey, requireOtaInfo().planId)
        if (OtaUtils.isUpgradable(requireOtaInfo())) {
            log("updating...")
            updateState(OtaStateModel.OtaState.QuecOTAUpgrading)
            QuecCloudOtaStateManager.addQuery(model)
        } else {
            // Device status 3 maps to operation type 5; every other status maps to 1.
            val operType = if (requireOtaInfo().deviceStatus == 3) 5 else 1
            val url = ServerConfig.getQuotaUrl() + "/enduserapi/v2/userBatchConfirmUpgrade"
            QuecHttp.requestWithCallback(url, HttpMethod.POST, UserConfirmRes::class.java,
                UserConfirmReq(requireOtaInfo().productKey, requireOtaInfo().deviceKey, requireOtaInfo().planId, operType)) {
                // Success needs a successful response with at least one device in successList; an
                // empty list counts as a failure.
                if (it.isSuccess && !it.data.successList.isEmpty()) {
                    updateState(OtaStateModel.OtaState.QuecOTAUpgrading)
                    QuecCloudOtaStateManager.addQuery(model)

                    // Saves a cache key built from the product key, the device key and a cloud
                    // suffix once the server has confirmed the upgrade.
                    Configurator.instance.saveCacheKey(model.pk + "_" + model.dk + "_cloud_s1")
                } else {
                    stopWithError(OtaErrorType.UpgradeErrorType.COMMON)
                }
            }
        }
    }

    override fun stop() {
        log("stop")
    }

    override val logTag: String
        get() = "QuecCloudOtaClient"

    override fun setLogEnabled(enabled: Boolean) {

    }

    private data class UserConfirmReq(
        var productKey: String,
        var deviceKey: String,
        var planId: Long,
        var operType: Int
    ) : QuecBaseModel

    private data class UserConfirmRes(
        var successList: MutableList<DeviceResult>,
        var failList: MutableList<DeviceResult>
    ) : QuecBaseModel {
        data class DeviceResult(
            var productKey: String,
            var deviceKey: String
        ) : QuecBaseModel
    }
}
