/*
 * Groups action, condition and property entries of one generic element type; each list is nullable
 * and null by default.
 */
package com.galrenex.sdk.automate.api.model

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

data class QuecPublishedAutoProductTSLModel<T>(
    val actions: List<T>? = null,
    val conditions: List<T>? = null,
    val property: List<T>? = null
) : Serializable,QuecBaseModel
