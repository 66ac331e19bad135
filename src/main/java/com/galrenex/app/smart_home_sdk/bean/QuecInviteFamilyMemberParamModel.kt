package com.galrenex.app.smart_home_sdk.bean

import com.galrenex.basic.common.entity.QuecBaseModel

/**
 * @desc : 添加家庭成员描述
 *
 */

data class QuecInviteFamilyMemberParamModel(

        var fid: String? = null,

//        成员角色
        var  memberRole: String? = null,

//        "为此用户对家庭备注"
        var  memberName: String? = null,

//        "邀请链接有效时长(s)"
        var invalidTime: Long? = null,

        var phone: String? = null,

        var email: String? = null,

//        被邀请人的用户身份id
        var memberUid: String? = null,

) : QuecBaseModel {}
