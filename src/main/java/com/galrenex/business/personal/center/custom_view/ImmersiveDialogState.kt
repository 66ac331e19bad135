/*
 * Holds one dialog's config and the background panel behind it, and applies them in two steps.
 * createContentView runs first: it makes the background and inflates the content. applyWindow then
 * sets up the window from the config and attaches the background. If applyWindow runs before
 * createContentView, no background is attached.
 */
package com.galrenex.business.personal.center.custom_view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * 沉浸式对话框的状态：配置、内容视图和对话框后面的背景层
 */
class ImmersiveDialogState(val dialogConfig: DialogConfig) {

    /**
     * Null until createContentView; each call replaces it with a new one.
     */
    private var background: ImmersiveDialogBackground? = null

    /**
     * Inflates the dialog's content. The background panel is made here and attached in
     * applyWindow, once the dialog window exists.
     */
    fun createContentView(dialogFragment: DialogFragment, inflater: LayoutInflater, layoutId: Int): View {
        background = ImmersiveDialogBackground(dialogFragment, inflater, dialogConfig)
        return inflater.inflate(layoutId, null, false)
    }

    /**
     * Applies the config to the dialog window (null: the dialog's own window) and attaches the
     * background behind it.
     */
    fun applyWindow(dialogFragment: DialogFragment, window: Window?) {
        // With no dialog or no window yet, nothing is applied, including the background.
        val dialog = dialogFragment.dialog ?: return
        val dialogWindow = window ?: dialog.window ?: return
        dialogFragment.isCancelable = dialogConfig.cancelable
        dialog.setCanceledOnTouchOutside(dialogConfig.canceledOnTouchOutside)
        // The window's own background is made transparent, so only the inflated content draws.
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow.setLayout(dialogConfig.width, dialogConfig.height)
        dialogWindow.setGravity(dialogConfig.gravity)
        dialogWindow.setWindowAnimations(dialogConfig.animations)
        if (dialogConfig.backgroundDimEnabled) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // A negative amount keeps the theme's dim amount.
            if (dialogConfig.backgroundDimAmount >= 0f) {
                dialogWindow.setDimAmount(dialogConfig.backgroundDimAmount)
            }
        } else {
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        if (dialogConfig.enableSoftInputAdjustResize) {
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // The config's hook runs after the standard settings, so it can override any of them.
        dialogConfig.updateCustomDialogConfig?.invoke(dialog, dialogWindow)
        background?.attach()
    }
}
