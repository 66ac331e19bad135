/*
 * AutoEditBaseState value that holds only an Int satisfyType; two values are equal when their
 * satisfyType matches.
 */
package com.galrenex.business.automate.editauto

data class MeetPopOpenIntent(val satisfyType: Int) : AutoEditBaseState()
