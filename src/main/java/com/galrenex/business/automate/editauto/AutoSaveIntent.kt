/*
 * Has the same fields as AutoDelIntent; because automation defaults to null, callers can pass only
 * navigateBack.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationModel

data class AutoSaveIntent(
    val automation: QuecAutomationModel? = null,
    val navigateBack: (Int.(Long) -> Unit)?
) : AutoEditBaseState()
