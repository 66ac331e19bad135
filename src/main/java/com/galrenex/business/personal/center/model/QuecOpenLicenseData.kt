package com.galrenex.business.personal.center.model

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

//: 开源协议
data class QuecOpenLicenseData(
    //: 开源名称
    val componentName: String,
    //: 开源授权
    val license: MutableList<License>,
) : QuecBaseModel, Serializable
