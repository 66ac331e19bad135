package com.galrenex.sdk.automate.api.model

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

/**
 *
 * 自动化执行动作
 *
 *
 */

data class QuecAutomationActionModel(
    val type: Int, // 动作类型 0 设备 1 延时 2 场景
    val icon: String? = null, // 图标
    val name: String? = null, // 动作名称 如 xx设备
    val productKey: String? = null, // 设备时   产品Key
    val deviceKey: String? = null,// 设备时   设备Key
    val sceneId: String? = null,  // 场景执行时 场景id
    val delayTime: Int? = null, //延时执行时间
    val sort: Int, //动作序号
    val property: QuecAutoProductTSLModel? = null, // 设备属性功能

): Serializable ,QuecBaseModel
