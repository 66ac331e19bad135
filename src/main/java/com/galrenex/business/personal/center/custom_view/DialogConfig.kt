/*
 * Holds the settings for a dialog: its size, gravity, colours, dimming, animation style, cancel
 * behaviour and bar icon tone, plus an optional callback that receives the Dialog and its Window;
 * the companion builds the stock bottom-sheet setup.
 */
package com.galrenex.business.personal.center.custom_view

import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.galrenex.business.personal.center.R

/**
 * The colour, bar-icon, wrap and cancel-on-outside fields also drive ImmersiveDialogBackground; a
 * navigationColor of 0 there forces the single plain background view.
 */
class DialogConfig(
    val width: Int,
    val height: Int,
    val gravity: Int,
    val backgroundColor: Int,// 背景颜色
    val navigationColor: Int,// 导航栏颜色
    val backgroundDimEnabled: Boolean,// 是否使背景变暗
    val backgroundDimAmount: Float, // 背景变暗的程度
    val animations: Int,
    val canceledOnTouchOutside: Boolean,//点外部空白收起
    val cancelable: Boolean,// 按返回键是否能收起
    val isLightStatusBarForegroundColor: Boolean,// 状态栏图标是否为浅色
    val isLightNavigationBarForegroundColor: Boolean,// 导航栏图标是否为浅色
    val enableWrapDialogContentView: Boolean = true,// 是否使用Dialog自身的默认的layout
    val enableSoftInputAdjustResize: Boolean = false, //是否开启 SoftInputMode 的 adjustResize
    val updateCustomDialogConfig: ((Dialog, Window) -> Unit)? = null,
) {
    companion object{
        /**
         * Arguments after backgroundColor are positional: white navigation colour, dimming on, dim
         * amount -1f, the fast down-enter/exit style, cancel on outside touch and back, light
         * status icons, dark navigation icons.
         */
        @JvmStatic
        fun createDefault():DialogConfig{
            // enableWrapDialogContentView stays true, so the immersive background uses a single
            // plain view and leaves bar icons untouched.
            return DialogConfig(width = ViewGroup.LayoutParams.MATCH_PARENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT,
                gravity = Gravity.BOTTOM,
                backgroundColor = Color.TRANSPARENT,
                Color.WHITE,
                true,
                -1f,
                R.style.quec_personal_center_FastAnimDialogDownEnterExit,
                true,
                true,
                true,
                false
                )
        }
    }
}
