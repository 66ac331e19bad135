/*
 * Bundles an optional device with its model definitions and property settings, plus a compare flag
 * that defaults to true.
 */
package app.device.param

import com.galrenex.app.device.bean.ModelBasic
import com.galrenex.sdk.automate.api.model.QuecAutoProductTSLModel

data class DeviceProParam(
    val compare: Boolean = true,
    val device: Device?=null,
    val models:List<ModelBasic<*>> = listOf(),
    val setProperties:List<QuecAutoProductTSLModel> = listOf()
)
