/*
 * Wraps an optional QuecAutomationModel, null by default, as an AutoEditBaseState subtype.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationModel

data class AutoTestIntent(
    val automation: QuecAutomationModel? = null
) : AutoEditBaseState()
