/*
 * Holds one shared-device record as plain mutable data: an outer model pairs the share details
 * with a user's profile. The nested models keep their values as strings or integers, with no
 * parsing or checks.
 */
package com.galrenex.app.device.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * Both parts default to null, so the outer model can be built empty and filled in later; callers
 * must null-check each part before reading it.
 */
data class QuecShareUserModel(
    //分享信息
    var shareInfo: QuecShareUserShareInfoModel? = null,
    // 用户信息
    var userInfo: QuecShareUserInfoModel? = null,
) : QuecBaseModel {
    /**
     * Every field but shareStatus defaults to null. shareStatus has no default, so each
     * construction must pass it, and all times stay as unparsed strings.
     */
    data class QuecShareUserShareInfoModel(
        //接收时间
        var acceptTime: String? = null,
        //接收过期时间
        var acceptingExpireAt: String? = null,
        var coverMark: Int? = null,
        //删除时间
        var deleteTime: String? = null,
        //被分享设备名称
        var deviceName: String? = null,
        // 被分享设备的dk
        var dk: String? = null,
        //设备所有者uid
        var ownerUid: String? = null,
        //被分享设备的pk
        var pk: String? = null,
        //分享码
        var shareCode: String? = null,
        //分享id
        var shareId: String? = null,
        //分享状态
        var shareStatus: Int,
        //分享时间
        var shareTime: String? = null,
        //分享者uid
        var shareUid: String? = null,
        //分享过期时间
        var sharingExpireAt: String? = null,
        //分享设备更新时间
        var updateTime: String? = null,
    ) : QuecBaseModel

    /**
     * As in the share model, only userType lacks a default and must be given. Data-class equality
     * compares all thirteen fields.
     */
    data class QuecShareUserInfoModel(
        // 地址
        var address: String? = null,
        // 邮箱
        var email: String? = null,
        // 头像
        var headimg: String? = null,
        // 最新登录时间
        var lastLoginTime: String? = null,
        // 昵称
        var nikeName: String? = null,
        // 手机号
        var phone: String? = null,
        // 注册时间
        var registerTime: String? = null,
        // 性别
        var sex: String? = null,
        // 用户id
        var uid: String? = null,
        // 用户域
        var userDomain: String? = null,
        // 用户类型
        var userType: Int,
        // 微信Id
        var wchartId: String? = null,
        // 微信名称
        var wchartName: String? = null,
    ) : QuecBaseModel


}
