/*
 * Carries a property's statistic values, with untyped elements, together with an integer time
 * granularity.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecPropertyStatisticsModel(

    // 属性值List
    var statValue: List<Any>,

    // 时间粒度
    var timeGranularity: Int,
) : QuecBaseModel
