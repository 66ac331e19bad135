package com.galrenex.business.automate.editauto

/**
 * Writes flag straight into the top-level isAdded field; nothing nested changes.
 */
class SetStateFlag(val flag:Boolean) : Function1<AutoEditState,AutoEditState> {
    override fun invoke(state: AutoEditState): AutoEditState {
         return state.copy(isAdded =  flag)
    }
}
