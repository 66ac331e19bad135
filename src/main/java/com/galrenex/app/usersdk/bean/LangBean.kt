/*
 * Holds an optional integer id paired with an optional string value.
 */
package com.galrenex.app.usersdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class LangBean(
    var id: Int? = null,
    var `val`: String? = null,
) : QuecBaseModel
