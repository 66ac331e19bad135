/*
 * Holds an optional name, a nameType that defaults to 1, and two flags that default to false.
 */
package com.galrenex.business.automate.editauto

data class NameState(
    val name: String? = null,
    val nameType: Int = 1,
    val showNameDialog: Boolean = false,
    val saveAfter: Boolean = false,
)
