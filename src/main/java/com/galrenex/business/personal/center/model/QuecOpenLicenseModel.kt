/*
 * Carries one license's content text as a single serializable string field.
 */
package com.galrenex.business.personal.center.model

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

data class QuecOpenLicenseModel(
    val licenseContent: String = ""
) : QuecBaseModel, Serializable
