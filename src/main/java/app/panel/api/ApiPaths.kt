/*
 * Builds full endpoint URLs by appending private path constants to a host read from ServerConfig.
 * Every URL is a getter, so the host is read again on each access rather than captured once, and
 * whatever ServerConfig holds at that moment is used. All URLs except the two panel ones go
 * through baseUrl, which uses GROUP_DEVICE_URL. The panel info and panel i18n URLs use
 * LOCAL_BASE_URL instead. Each path begins with a slash and is concatenated straight onto the
 * host, with no separator added.
 */
package app.panel.api

import app.config.ServerConfig

object ApiPaths {
    /**
     * 添加群组设备
     */
    private const val API_ADD_GROUP_DEVICE = "/enduserapi/addGroupDevice"

    /**
     * 获取群组设备信息
     */
    private const val API_GROUP_DEVICE_INFO = "/enduserapi/groupDeviceInfo"

    /**
     * 设备控制
     */
    private const val API_CONTROL_DEVICES_BY_GROUP_DEVICE = "/enduserapi/controlDevicesByGroupDevice"

    /**
     * 批量设置公共设备
     */
    private const val API_BATCH_ADD_COMMON_GROUP_DEVICE = "/enduserapi/batchAddCommonGroupDevice"

    /**
     * 获取面板信息
     */
    private const val API_GET_GROUP_PANEL_INFO = "/v2/category/enduserapi/panel/getGroupPanelInfo"

    /**
     * 根据设备分享码获取设备信息
     */
    private const val API_GET_GROUP_DEVICE_BY_SHARE_CODE = "/enduserapi/getGroupDeviceByShareCode"

    /**
     * 设置群组设备基本信息
     */
    private const val API_SET_GROUP_DEVICE_BASICS = "/enduserapi/setGroupDeviceBasics"

    /**
     * 批量删除群组设备
     */
    private const val API_BATCH_DELETE_GROUP_DEVICE = "/enduserapi/batchDeleteGroupDevice"

    /**
     * 设置群组设备信息
     */
    private const val API_SET_GROUP_DEVICE_INFO = "/enduserapi/setGroupDeviceDeviceInfo"

    /**
     * 获取面板国际化信息
     */
    private const val API_GET_APP_PANEL_I18N = "/v2/category/enduserapi/panel/getAppPanelI18n"

    /**
     * 可选设备列表
     */
    private const val API_GROUP_DEVICE_OPTIONAL_DEVICE_LIST = "/enduserapi/groupDeviceOptionalDeviceList"

    /**
     * 获取分享列表
     */
    private const val API_GROUP_DEVICE_SHARE_USER_LIST = "/enduserapi/groupDeviceShareUserList"

    // ---- 分享相关 ---- //

    /**
     * 分享设备
     */
    private const val API_SHARE_GROUP_DEVICE_INFO = "/enduserapi/shareGroupDeviceInfo"
    /**
     * Only acceptanceGroupDeviceShareUrl at the end of this object reads this constant.
     */
    private const val API_ACCEPTANCE_GROUP_DEVICE_SHARE = "/enduserapi/acceptanceGroupDeviceShare"

    /**
     * 移除共享用户
     */
    private const val API_UN_SHARE_GROUP_DEVICE = "/enduserapi/unShareGroupDevice"

    /**
     * 分享给自己的设备结束分享
     */
    private const val API_OWNER_UN_SHARE_GROUP_DEVICE = "/enduserapi/ownerUnShareGroupDevice"

    /**
     * 群组设备属性值
     */
    private const val API_GROUP_DEVICE_PROPERTY_VALUE = "/enduserapi/groupDevicePropertyValue"

    /**
     * This is the host shared by every group-device URL, so all of them follow it together. For
     * example, getGroupDeviceInfoUrl is this value followed by /enduserapi/groupDeviceInfo.
     */
    @JvmStatic
    val baseUrl: String
        get() = ServerConfig.GROUP_DEVICE_URL

    // 获取群组设备信息 URL
    @JvmStatic
    val getGroupDeviceInfoUrl: String
        get() = baseUrl + API_GROUP_DEVICE_INFO

    // 获取面板信息 URL
    val getGroupPanelInfoUrl: String
        get() = ServerConfig.LOCAL_BASE_URL + API_GET_GROUP_PANEL_INFO

    // 批量设置公共设备 URL
    val batchAddCommonGroupDeviceUrl: String
        get() = baseUrl + API_BATCH_ADD_COMMON_GROUP_DEVICE

    // 设备控制 URL
    val controlDevicesByGroupDeviceUrl: String
        get() = baseUrl + API_CONTROL_DEVICES_BY_GROUP_DEVICE

    // 添加群组设备 URL
    @JvmStatic
    val addGroupDeviceUrl: String
        get() = baseUrl + API_ADD_GROUP_DEVICE

    // 批量删除群组设备 URL
    val batchDeleteGroupDeviceUrl: String
        get() = baseUrl + API_BATCH_DELETE_GROUP_DEVICE

    // 根据分享码获取群组设备信息 URL
    val groupDeviceByShareCodeUrl: String
        get() = baseUrl + API_GET_GROUP_DEVICE_BY_SHARE_CODE

    // 分享设备 URL
    val shareGroupDeviceInfoUrl: String
        get() = baseUrl + API_SHARE_GROUP_DEVICE_INFO

    // 获取面板国际化信息 URL
    val appPanelI18nUrl: String
        get() = ServerConfig.LOCAL_BASE_URL + API_GET_APP_PANEL_I18N

    // 移除共享用户 URL
    val unShareGroupDeviceUrl: String
        get() = baseUrl + API_UN_SHARE_GROUP_DEVICE

    // 获取可用设备列表 URL
    @JvmStatic
    val optionalDeviceListUrl: String
        get() = baseUrl + API_GROUP_DEVICE_OPTIONAL_DEVICE_LIST

    // 设置群组设备基本信息 URL
    @JvmStatic
    val setGroupDeviceBasicsUrl: String
        get() = baseUrl + API_SET_GROUP_DEVICE_BASICS

    // 设置群组设备信息 URL
    @JvmStatic
    val setGroupDeviceInfoUrl: String
        get() = baseUrl + API_SET_GROUP_DEVICE_INFO

    // 获取分享用户列表 URL
    val groupDeviceShareUserListUrl: String
        get() = baseUrl + API_GROUP_DEVICE_SHARE_USER_LIST

    // 分享给自己的设备结束分享 URL
    val ownerUnShareGroupDeviceUrl: String
        get() = baseUrl + API_OWNER_UN_SHARE_GROUP_DEVICE

    // 群组设备属性值 URL
    val groupDevicePropertyValueUrl: String
        get() = baseUrl + API_GROUP_DEVICE_PROPERTY_VALUE

    val acceptanceGroupDeviceShareUrl: String
        get() = baseUrl + API_ACCEPTANCE_GROUP_DEVICE_SHARE
}
