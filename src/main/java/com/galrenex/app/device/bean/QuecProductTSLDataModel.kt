/*
 * Holds a flat snapshot of device status readings, such as signal measures, versions, SIM
 * identifiers and power values, as a mutable data class whose defaults let it be built with no
 * arguments.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * Integer fields default to 0 rather than null, so a missing reading looks the same as a real
 * zero; only battery and voltage among the numbers stay nullable.
 */
data class QuecProductTSLDataModel(
    var battery:Double? = null,
    var cellId:Int = 0,
    var comProtocolVer:String? = null,
    var dataProtocolVer:String? = null,
    var deviceKey:String? = null,
    var iccid:String? = null,
    var lac:Int = 0,
    var locator:String? = null,
    var mcc:String? = null,
    var mcuVersion:String? = null,
    var memoryFree:Int = 0,
    var mnc:Int = 0,
    var phoneNum:String? = null,
    var productKey:String? = null,
    var rsrp:Int = 0,
    var rsrq:Int = 0,
    var sdkVersion:String? = null,
    var signalStrength:Int = 0,
    var sim:String? = null,
    var snr:Int = 0,
    var type:String? = null,
    var version:String? = null,
    var voltage:Double? = null
): QuecBaseModel
