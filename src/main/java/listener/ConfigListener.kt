/*
 * onStart has an empty default body, so an implementer must supply only onResult; the exception is
 * nullable.
 */
package listener

import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.sdk.smart.config.bean.ConfigException

/**
 * What QuecDeviceNetConfigService reports per device: its Wi-Fi re-provisioning started, then its
 * result (the ConfigException says why it failed).
 */
interface ConfigListener {
    fun onStart(device: QuecDeviceModel) {}

    fun onResult(device: QuecDeviceModel, success: Boolean, exception: ConfigException?)
}
