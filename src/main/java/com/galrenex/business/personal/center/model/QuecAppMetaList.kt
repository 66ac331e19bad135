package com.galrenex.business.personal.center.model

import com.galrenex.basic.common.entity.QuecBaseModel
import java.io.Serializable

//: 应用元数据
data class QuecAppMetaList(
    val metadataFieldName: String = "", //字段名称
    val metadataValue: String = "" //字段值
) : QuecBaseModel, Serializable
