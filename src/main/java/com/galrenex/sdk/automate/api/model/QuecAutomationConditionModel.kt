package com.galrenex.sdk.automate.api.model

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

/**
 *
 * 自动化执行条件
 *
 *
 */

data class QuecAutomationConditionModel(
    val type: Int, // 条件类型 0 定时 1 设备
    val icon: String? = null, // 图标
    val name: String? = null, // 条件名称
    val timer: QuecAutomationTimeModel? = null, // 定时条件时  定时属性
    val productKey: String? = null,
    val deviceKey: String? = null,
    val property: QuecAutoProductTSLModel? = null, // 设备属性功能
    val sort: Int = 1, //1表示or
): Serializable ,QuecBaseModel
