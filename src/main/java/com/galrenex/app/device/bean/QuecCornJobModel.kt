/*
 * Data holders for a per-device scheduled job: productKey and deviceKey must be given, every other
 * field has a default, and timers nests a list of entries.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecCornJobModel(
    var createTime: Long = 0,
    var productKey: String,
    var deviceKey: String,
    var ruleId: String? = null,
    var type: String? = null,
    var enabled: Boolean = false,
    var dayOfWeek: String? = null,
    var timers: List<QuecCornTimersModel>? = null,
) : QuecBaseModel {
    /**
     * Timer entry whose time fields stay strings, unparsed here; delay defaults to 0.
     */
    data class QuecCornTimersModel(
        var action: String? = null,
        var delay: Long = 0,
        var endTime: String? = null,
        var startTime: String? = null,
        var time: String? = null,
        var timerId: String? = null
    ) : QuecBaseModel
}
