/*
 * Carries one automation action picked for editing, as an AutoEditBaseState.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel

data class ActionEditIntent(val action: QuecAutomationActionModel) : AutoEditBaseState()
