/*
 * Mutable data pair of a Float progress and a Long time.
 */
package com.galrenex.sdk.ota.upgrade.entry

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecProgressInfo(
    var progress: Float,
    var time:Long,
) : QuecBaseModel
