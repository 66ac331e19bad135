/*
 * Describes one action from an automation test run: its name, icon, failure message and an
 * optional property model.
 */
package com.galrenex.sdk.automate.api.model

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

data class QuecTestActionModel(
    val name: String?,
    val icon:String?,
    val failMsg: String?,
    var property: QuecAutoProductTSLModel? = null //属性名、值、回应
) : Serializable, QuecBaseModel
