/*
 * Holds chart data for one property: x-axis labels, x-axis timestamps as Long, and y-axis values.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * yaxisData is List<Any>, so callers must check element types before use.
 */
data class QuecPropertyChartListModel(
    var propertyCode: String? = null,
    var xaxisData: MutableList<String>? = null,
    var xaxisDataTs: MutableList<Long>? = null,
    var yaxisData: List<Any>? = null,
) : QuecBaseModel
