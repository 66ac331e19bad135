package com.galrenex.sdk.automate.api.model

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

/**
 * 自动化时间model
 */
data class QuecAutomationTimeModel(
    val type: Int,
    val time: String?,
    val dayOfWeek: String?,
    var timeZone: String
) : Serializable, QuecBaseModel {
}
