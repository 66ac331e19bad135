package com.galrenex.business.personal.center.model

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

//: 开源授权
data class License(
    //: 授权内容
    val license: String,
    //: 授权展示文案
    val licenseDisplay: String,
    val licenseFamilyName:String,
    val licenses: List<Any>,
    val ownership: String,
    val spdxId: String
) : QuecBaseModel, Serializable
