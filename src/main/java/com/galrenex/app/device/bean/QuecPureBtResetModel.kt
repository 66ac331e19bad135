/*
 * Splits reset results into success and fail lists, each null by default and each item naming one
 * device.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecPureBtResetModel(
    val successList: List<QuecPureBtResetCredentialsModel>? = null,
    val failList: List<QuecPureBtResetCredentialsModel>? = null
): QuecBaseModel {

    /**
     * resetCredentials and msg are optional and default to null when absent.
     */
    data class QuecPureBtResetCredentialsModel(
        val pk: String,
        val dk: String,
        val resetCredentials: String? = null,
        val msg: String? = null
    ): QuecBaseModel
}
