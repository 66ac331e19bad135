package com.galrenex.oem.config.common

/**
 * Every property has a default, so the model can be built with no arguments or with only some
 * fields named. As a data class, its equals, hashCode and copy use every property, including the
 * var ones. Changing a var after the object is placed in a hash-based set or map changes its hash
 * code.
 */
data class QuecOemBusinessConfigModel(
    // 电话号码
    val telphone: String = "",

    // 商城
    val mall: String = "",

    // 用户协议
    val userPrivacy: String = "",
    // 开放性说明
    val appPrivacy: String = "",
    // app下载时的隐私政策
    val appPrivacyDownloadUrl: String = "",

    // 关于我们
    val aboutUs: String = "",
    // 是否需要使用首页模式
    val isHomeMode: Boolean = false,
    // 是否需要显示退出首页设置按钮
    val isShowHomeSetting: Boolean = false,
    // 底部tab配置
    val appTab: String = "",
    // 帮助中心
    val appHelper: String = "",
    // 常见问题
    val familyHelper: String = "",
    // 是否为auth线上环境
    var isQuecApp: Boolean = true,
    // app是否展示意见反馈
    val isShowFeedback: Boolean = true,
    // app是否需要添加设备功能
    val isShowDeviceManager: Boolean = false,
    // app是否使用消息中心
    val isShowMessageCenter: Boolean = false,
    // 追溯自定义字段设置的
    val quecFeedbackPanel: Int = -1,
    // 备案号
    val appFilingNumber: String = "",
    // 官网
    val appOfficialWebsite: String = "",
    // 公安网站
    val licenseUrl: String = "",
    // 支持地图
    val isSupportMap: Boolean = true,
    // app显示类型, 默认为 0
    val displayMode: Int = 0,
    // 商城跳转链接
    var shoppingMallJumpLink: String = "",
    // 是否需要显示手机视频推送入口
    var isShowPhonePush: Boolean = false,
    // 是否需要显示短信视频推送入口
    var isShowSmsPush: Boolean = false,
    // 手机号视频推送界面中的上报商编号
    var merchantNo: String = "",
    // 手机号推送中的上报商秘钥
    var merchantSecret: String = "",
    // 用于拓展app中的key, 用于在addValues中使用
    var addValuesPushPanel: Int = -1,
    // 设置 bss 模块的 clientAppId
    var bssClientAppId: String = "",
    // 是否使用动态设置 tab_icon 底部的颜色, 默认为false
    var isUseDynamicTabIconColor: Boolean = false,
    // 外部的用户中心
    var userCenterConfig: String = "",
    // 外部的个人头像
    var avatarsConfig: String = "",
    // 首页是否为列表
    var isHomeList: Boolean = false
)
