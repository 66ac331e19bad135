package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

import java.io.Serializable

/**
 * Every field must be passed, since none has a default, and only memberName is a non-null String.
 * Data-class equality compares every field, timestamps included. Serializable works because all
 * fields are String, Int or Long.
 */
data class QuecFamilyMemberItemModel(
    var uid: String?,
    //電話
    var phone: String?,
    //姓名
    var nikeName: String?,
    //gender
    var sex: String?,
    //住所
    var address: String?,
    //email
    var email: String?,
    //ヘッドポートレート
    var headimg: String?,
    var wechatMiniprogramUserId: String?,
    var wechatUnionId: String?,
    var appleUserId: String?,
    var twitterUserId: Int,
    var facebookUserId: String?,
    var alipayUserId: String?,
    var qqUserId: String?,
    //WeChat service number open ID
    var wechatOffiaccountUserId: String?,
    //登録時間
    var registerTime: String?,
    //タイムスタンプ登録
    var registerTimeTs: Long,
    //最後のログイン時間
    var lastLoginTime: String?,
    //最後のログインタイムスタンプ
    var lastLoginTimeTs: Long,
    //タイムゾーン
    var timezone: String?,
    //国
    var nationality: String?,
    //省
    var province: String?,
    //都市
    var city: String?,
    //言語
    var lang: String?,
    //有効化ステータス
    var status: Int,

    //署名
    var signature: String?,

    //備考
    var remark: String?,
    //メンバーロール
    var memberRole: Int,
    //メンバー名
    var memberName: String,
) : QuecBaseModel, Serializable
