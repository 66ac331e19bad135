/*
 * Holds an auth code with product name, logo and binding mode; text fields default to null and the
 * mode to 0.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecDeviceBindAuthCodeModel(
    var authCode:String?=null,
    var productLogo:String?=null,
    var productName:String?=null,
    var bindingMode:Int=0
):QuecBaseModel{
}
