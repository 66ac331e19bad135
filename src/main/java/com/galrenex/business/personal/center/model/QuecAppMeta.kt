/*
 * Holds app metadata as a mutable list of field-name and field-value entries, empty by default.
 */
package com.galrenex.business.personal.center.model

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

data class QuecAppMeta(
    val metadatas: MutableList<QuecAppMetaList> = mutableListOf()
) : QuecBaseModel, Serializable
