/*
 * Groups an ordered list of user center entries under one identifier and title.
 */
package com.galrenex.oem.config.common

data class QuecUserCenterMainModel(
    val identifier: String,
    val title: String,
    val configs: List<QuecUserCenterSubModel>
)
