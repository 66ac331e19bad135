/*
 * Decides whether the UI should render dark from the configured displayMode and, in the auto case,
 * from cached user choices. Normal and dark map directly to false and true. Auto first reads the
 * cached follow-system flag, then uses either the system night-mode bits or a cached explicit
 * mode.
 */
package com.galrenex.oem.config.utils

import cache.CacheConfigManager
import android.content.Context
import android.content.res.Configuration
import com.galrenex.oem.config.QuecOemAppConfig

/**
 * 暗黑模式切换
 *
 */
object QuecDarkModeUtil {
    //深色模式配置
    const val KEY_DARK_DISPLAY_MODE = "KEY_DARK_DISPLAY_MODE" //深色模式KEY
    const val KEY_DARK_FOLLOW_SYSTEM = "KEY_DARK_FOLLOW_SYSTEM" //跟随系统的key

    //0：当KEY_DARK_FOLLOW_SYSTEM=false时表示普通模式，1：当KEY_DARK_FOLLOW_SYSTEM=false表示深色模式
    const val DARK_DISPLAY_MODE_NORMAL = 0 //普通（白天）模式
    const val DARK_DISPLAY_MODE_DARK = 1  //深色（夜间）模式
    const val DARK_DISPLAY_MODE_AUTO = 2 //自动（跟随系统）模式


    /**
     * 根据模式判断是否是暗黑模式
     */
    fun isDarkMode(context: Context): Boolean {
        // Any displayMode outside 0 to 2 falls through to the final else and gives false.
        return when (QuecOemAppConfig.business.displayMode) {
            DARK_DISPLAY_MODE_NORMAL -> false
            DARK_DISPLAY_MODE_DARK -> true
            DARK_DISPLAY_MODE_AUTO -> {
                val boolean = CacheConfigManager.getInstance()
                    .get(KEY_DARK_FOLLOW_SYSTEM, false)
                if (boolean) {
                    // Masking uiMode keeps only the night bits. An undefined night setting lands
                    // in the else branch and counts as light.
                    val nightMode: Int =
                        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    when (nightMode) {
                        Configuration.UI_MODE_NIGHT_NO -> {
                            //普通模式
                            false
                        }
                        Configuration.UI_MODE_NIGHT_YES -> {
                            //夜间模式
                            true
                        }
                        else -> {
                            false
                        }
                    }
                } else {
                    // With follow-system off, only a cached value of 1 means dark, and a missing
                    // entry defaults to normal.
                    val mode = CacheConfigManager.getInstance()
                        .get(KEY_DARK_DISPLAY_MODE, DARK_DISPLAY_MODE_NORMAL)
                    mode == DARK_DISPLAY_MODE_DARK
                }
            }
            else -> {
                false
            }
        }
    }
}
