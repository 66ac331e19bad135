/*
 * Holds push notification settings: three Boolean flags default to false, and three category items
 * each hold their own app, SMS and voice switches.
 */
package com.galrenex.app.usersdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

data class QuecPushSettingModel(
    var deviceNotify: Boolean = false,
    var smartNotify: Boolean = false,
    var systemNotify: Boolean = false,
    var device: PushSettingItemModel = PushSettingItemModel(),
    var smart: PushSettingItemModel = PushSettingItemModel(),
    var system: PushSettingItemModel = PushSettingItemModel(),
) : QuecBaseModel {
    /**
     * Defaults turn on only the app channel. Only this nested item implements Serializable.
     */
    data class PushSettingItemModel(var app: Boolean = true, var sms: Boolean = false, var voice: Boolean = false):
        QuecBaseModel,Serializable
}
