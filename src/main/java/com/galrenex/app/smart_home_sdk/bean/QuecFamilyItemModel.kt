package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

import java.io.Serializable

/**
 * 家庭列表条目
 *
 * @property fid 家庭ID
 * @property familyName 家庭名称
 * @property familyLocation 家庭地址
 * @property familyCoordinates 经纬度
 * @property addTime 添加时间
 * @property addTimeTs 添加时间 时间戳
 * @property memberRole 成员角色
 */
data class QuecFamilyItemModel(
    var fid: String? = null,
    var familyName: String? = null,
    var familyLocation: String? = null,
    var familyCoordinates: String? = null,
    var addTime: String? = null,
    var addTimeTs: Long = 0L,
    var memberRole: Int = 0,
    var waitingJoin: Boolean,
) : QuecBaseModel, Serializable
