/*
 * Holds product name, logo, binding mode (default 0) and a Bluetooth activation flag (default
 * false) used when binding.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecDeviceBindInfoModel(
    var activeBluetooth:Boolean=false,
    var productName:String?=null,
    var productLogo:String?=null,
    var bindingMode:Int=0) : QuecBaseModel
{

}
