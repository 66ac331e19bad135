/*
 * Groups three boolean notify flags with three per-channel item models for device, smart and
 * system. Every field has a default, so a no-argument construction is possible.
 */
package com.galrenex.app.usersdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

data class PushSettingModel(
    var deviceNotify: Boolean = false,
    var smartNotify: Boolean = false,
    var systemNotify: Boolean = false,
    var device: PushSettingItemModel = PushSettingItemModel(),
    var smart: PushSettingItemModel = PushSettingItemModel(),
    var system: PushSettingItemModel = PushSettingItemModel()
) : QuecBaseModel {
    /**
     * A default-built item enables only the app channel, with sms and voice off.
     */
    data class PushSettingItemModel(
        var app: Boolean = true,
        var sms: Boolean = false,
        var voice: Boolean = false
    ) : QuecBaseModel, Serializable
}
