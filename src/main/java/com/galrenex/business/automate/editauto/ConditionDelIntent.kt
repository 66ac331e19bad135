/*
 * Wraps a single automation condition model as an AutoEditBaseState value.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationConditionModel

data class ConditionDelIntent(val condition: QuecAutomationConditionModel) : AutoEditBaseState()
