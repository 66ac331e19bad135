/*
 * Holds two router names for an entry; either may be null.
 */
package com.galrenex.oem.config.common

data class QuecUserCenterSubParamsModel(
    val routerName: String?,
        val routerNameSecond: String?
)
