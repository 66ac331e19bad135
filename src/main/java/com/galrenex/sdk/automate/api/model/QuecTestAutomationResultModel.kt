/*
 * Summarizes an automation test run with a result code, success and fail counts, an overall
 * failure message, a nullable timeout flag and the failed actions.
 */
package com.galrenex.sdk.automate.api.model

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

/**
 * The failed action list defaults to empty when it is not supplied.
 */
data class QuecTestAutomationResultModel(
    val result: Int,
    val successCount: Int,
    val failCount: Int,
    val overallFailMsg: String?,
    val timeoutStatus: Boolean?,
    val failActionList: List<QuecTestActionModel> = listOf()
) : Serializable, QuecBaseModel
