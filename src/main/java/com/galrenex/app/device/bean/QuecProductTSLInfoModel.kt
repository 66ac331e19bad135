/*
 * Bundles a device's custom values, location, status data and resource list into one model; all
 * four are nullable but have no defaults, so each must be passed.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

data class QuecProductTSLInfoModel(
    var customizeTslInfo: List<BusinessValue>?,
    var deviceLocateInfo : QuecProductTSLLocateInfoModel?,
    var deviceData : QuecProductTSLDataModel?,
    var tslResourcesInfo : List<QuecProductTSLResourceInfoModel>?
) : QuecBaseModel
