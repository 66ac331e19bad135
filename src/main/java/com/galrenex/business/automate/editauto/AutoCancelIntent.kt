/*
 * AutoEditBaseState value holding an optional callback that takes an Int receiver and a Long
 * argument.
 */
package com.galrenex.business.automate.editauto

data class AutoCancelIntent(val navigateBack: (Int.(Long) -> Unit)?) : AutoEditBaseState()
