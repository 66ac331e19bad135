/*
 * Serializable holder for one product property that automation conditions and actions embed, with
 * optional comparison, unit and subtype beside required value and type.
 */
package com.galrenex.sdk.automate.api.model

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

/**
 * Only compare, unit and subType may be null, and only compare and unit default to null.
 */
data class QuecAutoProductTSLModel(
    val id: Int,
    val code: String,
    val name: String,
    val compare: String? = null,// 等于、不等于等  以及阀值（>=0 )
    val unit: String? = null,
    val dataType: String,
    val value: String,
    val subName: String,
    val subType: String?,
) : Serializable, QuecBaseModel
