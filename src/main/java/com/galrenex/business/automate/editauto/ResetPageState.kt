package com.galrenex.business.automate.editauto

/**
 * Only clears showTips; every other field of the state is carried over.
 */
object ResetPageState : (AutoEditState) -> AutoEditState {
    override fun invoke(state: AutoEditState): AutoEditState {
        return with(state) {
            copy(showTips = false)
        }
    }
}
