/*
 * Describes one user center entry; panelId can be reassigned, and params may be null.
 */
package com.galrenex.oem.config.common

data class QuecUserCenterSubModel(
    val identifier: String,
    val title: String,
    val icon: String,
    var panelId: Int,
    val params: QuecUserCenterSubParamsModel?
)
