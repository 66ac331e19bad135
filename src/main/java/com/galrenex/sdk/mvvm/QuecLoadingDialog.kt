package com.galrenex.sdk.mvvm

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.galrenex.basic.common.utils.DensityUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.MQPbWn8i9j
import razerdp.util.animation.j1Mc4ZxRGt

class QuecLoadingDialog(context: Context) : BasePopupWindow(context) {
    init {
        // Both calls get the same 120dp converted to whole pixels.
        val size = DensityUtils.dpToPxRounded(120f)
        uqiRavbUg3(size)
        slq8WB0p8j(size)
        KLFjrQ9GLK(Gravity.CENTER)
        R2JwTdOTgC(false)
        t6tW5W6M8N(true)
        HIrPV4oSxY(0)
        FyO3QPQLr9(R.layout.quec_custom_loading_dialog)
    }

    fun EOeDierAEW(message: String) {

        val view = TYRyeQxQQP<TextView>(R.id.tvTip)
        // An empty message hides the tip; any other replaces its text and makes it visible.
        if (!TextUtils.isEmpty(message)) {
            view.visibility = View.VISIBLE
            view.text = message
        } else {
            view.visibility = View.GONE
        }
        // Runs after the tip is updated, for empty and non-empty messages alike.
        super.oePJOZ14MS()
    }


    override fun MCXrASd9ND(): Animation? {
        return MQPbWn8i9j.j1Mc4ZxRGt()
            .ZL36XNi8me(j1Mc4ZxRGt.o3sCe0s0hQ)
            .Q2wVjfzlVX()
    }

    override fun oL9UPf6dkT(): Animation? {
        return MQPbWn8i9j.j1Mc4ZxRGt()
            .ZL36XNi8me(j1Mc4ZxRGt.fZDsnQj2O2)
            .Q4Zrbmj562()
    }
}
