/*
 * Wraps a single automation action model as an AutoEditBaseState value.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel

data class ActionDelIntent(val action: QuecAutomationActionModel) : AutoEditBaseState()
