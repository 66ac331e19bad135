/*
 * Each of device, smart and system holds a read and unRead pair that defaults to 0; a label the
 * reply lacks leaves its field null.
 */
package com.galrenex.app.usersdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * The reply of the message statistics request: read and unread counts per first label (device,
 * smart, system).
 */
class QuecUserMessageStatsModel : QuecBaseModel {
    var device: QuecUserMessageStatModel? = null
    var smart: QuecUserMessageStatModel? = null
    var system: QuecUserMessageStatModel? = null

    data class QuecUserMessageStatModel(var read: Int = 0, var unRead: Int = 0) : QuecBaseModel
}
