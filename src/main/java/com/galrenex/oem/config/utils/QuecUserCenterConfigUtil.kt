/*
 * Provides config IDs for user-center screens plus two string helpers. One strips a pair of
 * surrounding double quotes from a string, and the other resolves a title key to a string
 * resource.
 */
package com.galrenex.oem.config.utils

import android.content.Context
import android.text.TextUtils

object QuecUserCenterConfigUtil {
    /**
     * removeSurrounding strips quotes only when one sits at both ends. A value wrapped in quotes
     * loses one pair, while a value quoted on one side only comes back unchanged.
     */
    fun formatJson(json: String): String {
        return json.removeSurrounding("\"")
    }

    // region 主界面
    //头部
    const val CONFIG_ID_MAIN_HEADER = "user_center_header"

    //服务
    const val CONFIG_ID_MAIN_SERVICE = "user_center_service"

    //功能
    const val CONFIG_ID_MAIN_FUNCTION = "user_center_function"

    //其他
    const val CONFIG_ID_MAIN_OTHER = "user_center_other"

    // endregion
    // region 二级界面
    //意见反馈
    const val CONFIG_ID_SUB_FEEDBACK = "user_center_feedback"

    //通话记录
    const val CONFIG_ID_SUB_CALL = "user_center_call"

    //短信
    const val CONFIG_ID_SUB_SMS = "user_center_sms"

    //消息
    const val CONFIG_ID_SUB_MESSAGE = "user_center_message"

    //设备管理
    const val CONFIG_ID_SUB_DEVICE = "user_center_device"

    //系统设置
    const val CONFIG_ID_SUB_SETTING = "user_center_setting"

    //帮助
    const val CONFIG_ID_SUB_HELP = "user_center_help"

    //关于
    const val CONFIG_ID_SUB_ABOUT_ME = "user_center_about"

    fun getServiceTitle(context: Context?, titleKey: String): String {
        if (context == null || TextUtils.isEmpty(titleKey)) {
            return titleKey
        }
        // Looks the key up as a string resource in the app's own package. A result of 0 means no
        // match, and the key itself is then returned as the title.
        val resId = context.resources.getIdentifier(titleKey, "string", context.packageName)
        if (resId != 0) {
            return context.getString(resId)
        }
        return titleKey
    }
}
