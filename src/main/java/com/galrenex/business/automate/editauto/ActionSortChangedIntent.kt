/*
 * Carries the reordered automation action list as an AutoEditBaseState value.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel

data class ActionSortChangedIntent(val newActions: List<QuecAutomationActionModel>) : AutoEditBaseState()
