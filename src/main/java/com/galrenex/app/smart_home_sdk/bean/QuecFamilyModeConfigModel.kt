/*
 * Holds the family-mode and automatic home-mode switching flags, both false unless a caller passes
 * them.
 */
package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecFamilyModeConfigModel(
    /**
     * 自動切り替えホームモードを有効にします。
     */
    var enabledAutoSwitch: Boolean = false,
    /**
     * 家族モードを有効にする
     */
    var enabledFamilyMode: Boolean = false
) : QuecBaseModel
