/*
 * Runs after an automation save: on create it records the new id, shows the saving result for one
 * second, clears it and the loading flag, caches the automation, then navigates.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.business.automate.reposity.AutoRepository
import kotlinx.coroutines.delay

internal class AutoSaveContinuation(
    private val isCreate: Boolean,
    private val model: AutoEditViewModel,
    private val navigate: ((code: Int, id: Long) -> Unit)?
) {
    suspend operator fun invoke(autoId: Long?) {
        if (isCreate) {
            // On create, a null id is stored as 0.
            model.curAuto = model.curAuto.copy(
                automationId = autoId ?: 0
            )
        }
        val savingMode = if (isCreate) 1 else 2
        model.sendUiState(SetSavingMode(savingMode))
        // keep the saving indicator visible briefly before resetting it
        delay(1000)
        model.sendUiState(ShowSavingFinished)
        model.setLoadingFlag(false)
        // Codes follow the same split as savingMode: 5 for create, 6 for update.
        val navCode = if (isCreate) 5 else 6
        // Caching comes after the id update, so on create the cached automation has the new id.
        AutoRepository.cacheAutomation(model.curAuto)
        navigate?.invoke(navCode, autoId ?: 0L)
    }
}
