/*
 * AutoEditBaseState value that pairs an automation model, null by default, with a nullable
 * callback.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationModel

data class AutoDelIntent(
    val automation: QuecAutomationModel? = null,
    val navigateBack: (Int.(Long) -> Unit)?
) : AutoEditBaseState()
