/*
 * Carries a push-setting record whose msgPushSetting field holds JSON text, which
 * getPushSettingModel decodes on demand into a PushSettingModel.
 */
package com.galrenex.app.usersdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel
import com.galrenex.basic.common.utils.GsonUtil

data class MsgPushSettingModel(
    val msgUserTypeDataId: String,
    val uid: String,
    val recvMsgPushType: String,
    var msgPushSetting: String?
) : QuecBaseModel {

    fun getPushSettingModel(): PushSettingModel? {
        // Null or empty text returns null without calling the JSON parser.
        if (msgPushSetting.isNullOrEmpty()) return null
        return GsonUtil.fromJsonObject(
            msgPushSetting,
            PushSettingModel::class.java
        )
    }
}
