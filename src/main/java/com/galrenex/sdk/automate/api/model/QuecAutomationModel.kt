/*
 * Holds one automation as a mutable serializable data class, grouping an optional precondition
 * with its condition and action lists.
 */
package com.galrenex.sdk.automate.api.model

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

/**
 * Condition and action lists default to empty lists when they are omitted.
 */
data class QuecAutomationModel(
    var fid: String?,
    var automationId: Long,
    var conditionType: Int,
    var icon: String?,
    var name: String?,
    var nameType: Int = 1,
    var precondition: QuecAutomationPreconditionModel? = null,
    var conditions: List<QuecAutomationConditionModel> = listOf(),
    var actions: List<QuecAutomationActionModel> = listOf()
) : Serializable, QuecBaseModel {
}
