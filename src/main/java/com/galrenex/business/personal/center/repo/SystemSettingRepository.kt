/*
 * Wraps OTA and family-mode calls so that each one reports through a QuecCallback. The upgrade
 * count runs inside a QuecScope coroutine. Errors there are logged and returned as a failed
 * result, while a success is delivered on the main dispatcher. The two family-mode methods
 * delegate straight to FamilyApi.
 */
package com.galrenex.business.personal.center.repo

import app.log.Logger2
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyModeConfigModel
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.scope.QuecScope
import com.galrenex.sdk.ota.upgrade.v2.QuecOtaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import smarthome.family.FamilyApi
import util.EmptyData

class SystemSettingRepository {
    companion object {
        private const val TAG: String = "SystemSettingRepository"
    }

    fun getUserIsHaveDeviceUpgrade(callback: QuecCallback<Int>) {
        QuecScope.safeLaunch(
            onError = {
                Logger2.error(
                    TAG, "fail: $it"
                )
                callback.onResult(QuecResult<Int>(it))
            }
        ) {
            // First page with a large page size, so the list size is the total count
            val response = QuecOtaManager.checkAllVersion(1, 999)
            val size: Int = response.getList().size
            Logger2.info(TAG, "total count: $size")
            // Only the success path switches to the main dispatcher before calling back; the
            // onError handler makes no such switch.
            withContext(Dispatchers.Main) {
                callback.onResult(QuecResult<Int>(true, size))
            }
        }
    }


    /**
     * The flag is passed to FamilyApi.setEnabledFamilyMode, so this call switches family mode, and
     * the callback gets that call's result directly.
     */
    fun setDeviceUpgrade(enable: Boolean, callback: QuecCallback<EmptyData>) {
        FamilyApi.setEnabledFamilyMode(enable, callback)
    }


    fun getFamilyModeConfig(callback: QuecCallback<QuecFamilyModeConfigModel>) {
        FamilyApi.getFamilyModeConfig(callback)
    }


}
