package com.galrenex.business.automate.editauto

internal class AutoDelCoroutine(
    private val intent: AutoDelResultIntent,
    private val viewModel: AutoEditViewModel
) {
    /**
     * If navigateBack is null, nothing is invoked and no result is reported.
     */
    fun run() {
        // Reports the deleted automation back with result code 4
        intent.navigateBack?.invoke(
            4,
            viewModel.curAuto.automationId
        )
    }
}
