/*
 * Carries a required list of QuecAutomationConditionModel conditions as an AutoEditBaseState
 * subtype.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationConditionModel

data class ConditionSortChangedIntent(
    val newConditions: List<QuecAutomationConditionModel>
) : AutoEditBaseState()
