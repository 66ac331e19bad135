/*
 * Carries pk, dk, a nullable oldFrid and a required newFrid as a QuecBaseModel.
 */
package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecAddDeviceEnterModel (
    var pk: String,
    var dk: String,
    var oldFrid: String?,
    var newFrid: String) : QuecBaseModel
