package com.galrenex.app.usersdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * One message of the user's message list (a page of them is the reply of the list request).
 */
class QuecUserMessageListModel : QuecBaseModel
