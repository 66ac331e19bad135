/*
 * Fetches the automation TSL model list for one device and type, and turns a missing or empty list
 * into a failure.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.app.device.bean.ModelBasic
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.business.automate.R
import com.galrenex.business.automate.reposity.AutoRepository
import app.device.param.Device

/**
 * 加载当前设备的联动配置, 结果为空时返回失败
 */
internal class LinkageConfigLoader(private val device: Device, private val type: Int) {

    suspend fun load(): QuecResult<List<ModelBasic<*>>> {
        // A null product key is passed on as an empty string.
        val result = AutoRepository.getAutomationTsl(device.pk ?: "", type)
        return if (result.data == null || result.data!!.isEmpty()) {
            // Null data and an empty list both give success false, code -2 and the localized
            // no-linkage-config message.
            QuecResult(false, null, -2, QuecBaseApp.getInstance().getString(R.string.quec_device_no_linkage_config))
        } else {
            // Otherwise the repository result is returned unchanged.
            result
        }
    }
}
