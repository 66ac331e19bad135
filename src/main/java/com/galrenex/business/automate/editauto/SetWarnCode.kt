package com.galrenex.business.automate.editauto

/**
 * Stores the code and always raises isWarn; nothing here clears it.
 */
class SetWarnCode(private val warnCodeValue: Int)
    : Function1<AutoEditState, AutoEditState>{
    override fun invoke(state: AutoEditState): AutoEditState {
        return state.copy(saveAndTestState = state.saveAndTestState.copy(warnCode = warnCodeValue, isWarn = true))
    }
}
