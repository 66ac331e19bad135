/*
 * Fetches the user's auto-upgrade switch and pages of devices with pending upgrade plans,
 * answering through a QuecCallback with a QuecResult. The switch arrives from the device service
 * as a JSON string and is parsed here. The device page is loaded in an IO coroutine, remapped into
 * WaitUpgradeDevice items and delivered on the main thread.
 */
package com.galrenex.business.ota.upgrade.repo

import app.device.ServiceLocator
import app.log.Logger2
import app.network.api.Callback2
import com.galrenex.app.device.deviceservice.IDevService
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.scope.QuecScope
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.business.ota.upgrade.bean.DeviceUpgradeSwitchModel
import com.galrenex.business.ota.upgrade.bean.WaitUpgradeDevice
import com.galrenex.sdk.ota.upgrade.v2.QuecOtaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WaitUpgradeRepository : OtaRepository("WaitUpgradeRepository") {
    companion object {
    }

    /** The user's auto-upgrade switch as the cloud keeps it (the list's auto-upgrade row shows it). */
    fun getUpgradeSwitch(callback: QuecCallback<DeviceUpgradeSwitchModel>) {
        ServiceLocator.getInstance().getService(IDevService::class.java).getUserDeviceUpgradeSwitch(object : Callback2 {
            override fun onSuccess(response: String?) {
                // Turning the raw response into a result is left entirely to
                // GsonUtil.fromJsonResult.
                callback.onResult(GsonUtil.fromJsonResult(response, DeviceUpgradeSwitchModel::class.java))
            }

            override fun onFailure(t: Throwable) {
                // Transport failures become a failed result, so the caller gets one callback
                // either way.
                callback.onResult(QuecResult(t))
            }
        })
    }

    fun getUpgradePlanDeviceList(
        page: Int,
        size: Int,
        callback: QuecCallback<QuecPageResponse<WaitUpgradeDevice>>,
    ) {
        // Exceptions from the block below go to this handler, which logs them and reports a failed
        // result.
        QuecScope.ioScope(error = {
            Logger2.error("WaitUpgradeRepository", "getUpgradePlanDeviceList fail: $it")
            callback.onResult(QuecResult(it))
        }) {
            // This blocking call runs off the main thread, and page and size pass through
            // unchanged.
            val ret = QuecOtaManager.checkAllVersion(page, size)
            // The callback runs on the main thread, so callers may update UI directly.
            withContext(Dispatchers.Main) {
                QuecPageResponse<WaitUpgradeDevice>().apply {
                    list = ret.list.map {
                        WaitUpgradeDevice().also { device ->
                            device.productKey = it.productKey
                            device.deviceKey = it.deviceKey
                            // The plan's version text goes into desc and the plan name into
                            // version.
                            device.desc = it.upgradeVersionInfo
                            device.planId = it.planId
                            device.version = it.planName
                            device.deviceName = it.deviceName
                            device.productIcon = it.productIcon
                        }
                    }
                    // Paging metadata is copied unchanged from the manager's response.
                    total = ret.total
                    pageSize = ret.pageSize
                    pageNum = ret.pageNum
                    pages = ret.pages
                    callback.onResult(QuecResult(true, this))
                }
            }
        }

    }
}
