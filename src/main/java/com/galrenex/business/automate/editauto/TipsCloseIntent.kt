/*
 * Holds a single optional QuecAutomationModel that defaults to null, as an AutoEditBaseState
 * subtype.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationModel

data class TipsCloseIntent(
    val automation: QuecAutomationModel? = null
) : AutoEditBaseState()
