/*
 * Maps an error code to the texts for an error dialog, returned as a map with the keys "message",
 * "title" and "confirm". The texts are resolved from string resources through the given context.
 * Codes 100008 and -1 to -4 each have their own message. Any other code gives all three values
 * empty.
 */
package com.galrenex.business.automate.utils

import android.content.Context
import com.galrenex.business.automate.R

class ErrorDialogConfig {
    companion object {
        /**
         * 获取错误对话框内容
         * @param contest 上下文对象
         * @param errorCode 错误代码
         * @return 包含字段的映射，包括消息 标题 和 确认按钮文本
         */
        fun getErrorDialogContent(
            contest: Context,
            errorCode: Int
        ): Map<String, String> {
            // Callers get "" for a key with no text. Only -2 supplies a title, and only 100008 and
            // -2 a confirm label; for -3, for example, the title and confirm are both "".
            return when (errorCode) {
                // This confirm label comes from the shared UI config resources, not from this
                // module's R.
                100008 -> mapOf(
                    "message" to contest.getString(R.string.quec_auto_family_delete_error),
                    "title" to "",
                    "confirm" to contest.getString(com.galrenex.ui.config.R.string.quec_good)
                )

                -2 -> mapOf(
                    "message" to contest.getString(R.string.quec_auto_device_property_not_set),
                    "title" to contest.getString(R.string.quec_set_device_property),
                    "confirm" to contest.getString(R.string.quec_key_i_know)

                )

                -3 -> mapOf(
                    "message" to contest.getString(R.string.quec_action_num_limit),
                    "title" to "",
                    "confirm" to ""
                )

                -1 -> mapOf(
                    "message" to contest.getString(R.string.quec_last_action_is_delay),
                    "title" to "",
                    "confirm" to ""
                )

                -4 -> mapOf(
                    "message" to contest.getString(R.string.quec_automate_effective_time_select_fail_tip),
                    "title" to "",
                    "confirm" to ""
                )
                else -> mapOf(
                    "message" to "",
                    "title" to "",
                    "confirm" to ""
                )
            }
        }
    }
}
