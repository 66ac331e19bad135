package com.galrenex.app.usersdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * The reply of the message statistics request.
 */
class QuecUserMessageStatsModel : QuecBaseModel
