/*
 * Describes a master device and its slave devices as data classes that all implement
 * QuecBaseModel; the master and the slave list may each be null.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecDeviceAssociationModel(
    var masterDevice:QuecDeviceAssociationMasterModel?,
    var slaveDeviceList:List<QuecDeviceAssociationSlaveModel>?
):QuecBaseModel{
    data class QuecDeviceAssociationMasterModel(
        var deviceAssociationMasterId:Int,
        var masterDeviceKey:String?,
        var masterProductKey:String?,
        var masterDeviceName:String?,
        var siddhiName:String?
    ):QuecBaseModel
    /**
     * Each slave repeats the master's deviceAssociationMasterId, which links it to a master, and
     * may carry product TSL info.
     */
    data class QuecDeviceAssociationSlaveModel(
        var deviceAssociationMasterId:Int,//master id
        var deviceAssociationSlaveId: Int,//slave id
        var slaveDeviceKey:String?,
        var slaveDeviceName:String?,
        var slaveProductKey:String?,
        var tslDeviceDetail: QuecProductTSLInfoModel?,
    ):QuecBaseModel
}
