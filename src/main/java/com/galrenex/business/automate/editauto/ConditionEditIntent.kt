/*
 * Carries one automation condition picked for editing, as an AutoEditBaseState.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationConditionModel

data class ConditionEditIntent(val condition: QuecAutomationConditionModel) : AutoEditBaseState()
