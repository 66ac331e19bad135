/*
 * Carries nullable dk and pk, both defaulting to null, as a QuecBaseModel.
 */
package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecDeviceEnterModel(
    var dk: String? = null,
    var pk: String? = null) : QuecBaseModel
