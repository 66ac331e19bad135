/*
 * Inflates the shared root layout of an immersive dialog and paints its bottom navigation bar
 * strip with the config's navigationColor. If the layout has no such view, the color is skipped.
 */
package com.galrenex.business.personal.center.custom_view

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrenex.business.personal.center.R

/**
 * 沉浸式背景的根布局：底部带一条导航栏颜色的背景
 */
object ImmersiveDialogRoot {

    fun createRootView(inflater: LayoutInflater, dialogConfig: DialogConfig): ConstraintLayout {
        val root = inflater.inflate(R.layout.quec_personal_center_immersive_dialog_root, null, false) as ConstraintLayout
        root.findViewById<android.view.View>(R.id.arc_fast_view_navigation_bar_bg)
            ?.setBackgroundColor(dialogConfig.navigationColor)
        return root
    }
}
