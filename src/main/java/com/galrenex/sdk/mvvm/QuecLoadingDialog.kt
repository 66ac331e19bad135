/*
 * A centred, transparent 120 dp square popup that shows the quec_custom_loading_dialog layout with
 * an optional tip text. The init block sets its size, position and content once. setMessage and
 * showLoading update the tip and then display the popup, which fades in and out through alpha
 * animations.
 */
package com.galrenex.sdk.mvvm

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.galrenex.basic.common.utils.DensityUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class QuecLoadingDialog(context: Context) : BasePopupWindow(context) {
    init {
        val size = DensityUtils.dpToPxRounded(120f)
        setWidth(size)
        setHeight(size)
        setPopupGravity(Gravity.CENTER)
        // Outside taps do not close it, but the back key does.
        setOutSideDismiss(false)
        setBackPressEnable(true)
        setBackgroundColor(Color.TRANSPARENT)
        setContentView(R.layout.quec_custom_loading_dialog)
    }

    fun setMessage(message: String) {

        val view = findViewById<TextView>(R.id.tvTip)
        // An empty message hides the tip view; in both cases the popup is shown afterwards.
        if (!TextUtils.isEmpty(message)) {
            view.visibility = View.VISIBLE
            view.text = message
        } else {
            view.visibility = View.GONE
        }
        // Showing happens here, so each setMessage call also displays the popup.
        super.showPopupWindow()
    }

    fun showLoading(message: String) = setMessage(message)


    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.IN)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT)
            .toDismiss()
    }
}
