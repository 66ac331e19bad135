package com.galrenex.oem.config.common

// 个人中心配置文件
data class QuecUserCenterConfigModel(
    val header: QuecUserCenterMainModel? = null,
    val service: QuecUserCenterMainModel? = null,
    val function: QuecUserCenterMainModel? = null,
    val other : QuecUserCenterMainModel? = null,
    val call: QuecUserCenterSubModel? = null,
    val sms: QuecUserCenterSubModel? = null,
    val device: QuecUserCenterSubModel? = null,
    val message: QuecUserCenterSubModel? = null,
    val setting: QuecUserCenterSubModel? = null,
    val aboutMe : QuecUserCenterSubModel? = null,
    val help : QuecUserCenterSubModel? = null,
    val feedback : QuecUserCenterSubModel? = null,
)
