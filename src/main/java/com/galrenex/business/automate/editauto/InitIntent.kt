/*
 * Carries a create-or-edit flag and an automation id as AutoEditBaseState.
 */
package com.galrenex.business.automate.editauto

data class InitIntent(val createOrEdit: Boolean, val automationId: Long) : AutoEditBaseState()
