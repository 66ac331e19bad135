/*
 * Sealed base for the edit-automation states, which also count as MviActions.
 */
package com.galrenex.business.automate.editauto

import com.galrenex.business.base.MviAction

sealed class AutoEditBaseState : MviAction
