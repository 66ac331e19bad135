/*
 * Wraps the automation's optional preconditions, which default to null; EditAutoViewState keeps
 * one as effectDateState.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.sdk.automate.api.model.QuecAutomationPreconditionModel

data class EffectDateState(val preconditions: QuecAutomationPreconditionModel? = null)
