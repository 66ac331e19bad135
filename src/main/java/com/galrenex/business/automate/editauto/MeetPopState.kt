/*
 * Immutable popup state with defaults: no types, chooseType 1, hidden, result 0.
 */
package com.galrenex.business.automate.editauto

data class MeetPopState(
    val meetTypes: List<Int> = emptyList(), val chooseType: Int = 1,
    val showPop: Boolean = false, val result: Int = 0
)
