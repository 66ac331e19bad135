/*
 * Immutable save, test and delete state; defaults set showBottom true, testResult -1, the other
 * show flags false.
 */
package com.galrenex.business.automate.editauto

data class SaveTestDelState(
    val showBottom: Boolean = true,
    val canTestOrSave: Boolean = false,
    val showWarnDialog: Boolean = false,
    val warnCode: Int = 0,
    val testResult: Int = -1,
    val saveResult: Int = 0,
    val saveResultMsg: String? = null,
    val showQuit: Boolean = false,
    val showDeleteDialog: Boolean = false,
)
