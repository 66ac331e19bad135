/*
 * Passes OTA lookups for one product key and device key to QuecOtaManager, which answers through
 * the caller's callback. The group name only goes to the base repository.
 */
package com.galrenex.business.ota.upgrade.repo

import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo
import com.galrenex.sdk.ota.upgrade.v2.QuecOtaManager

class OtaInfoRepository(group: String) : OtaRepository(group) {
    companion object {
    }

    //获取OTA固件版本信息
    fun getOtaInfo(dk: String, pk: String, callback: QuecCallback<QuecOtaInfo>) {
        // Callers give the device key first here, but the manager receives the product key first.
        QuecOtaManager.checkUpgradeInfo(pk, dk, callback)
    }

    //获取固件的组件版本信息
    fun getComVersions(
        pk: String, dk: String,
        callback: QuecCallback<List<QuecOtaInfo.ComVer>>,
    ) {
        QuecOtaManager.getComVersionList(pk, dk, callback)
    }

    fun countUpgrades(type: Int, pk: String?, dk: String?, callback: QuecCallback<Int>) {
        // Intentionally does nothing; the callback is never invoked
    }
}
