/*
 * Shows a small popup with two device-adding actions, scan and nearby search, and passes taps to a
 * caller-supplied listener. The init block sets the width and layout; onViewCreated binds the
 * inflated views, picks dark or light drawables and wires the clicks. Show and dismiss use alpha
 * fades.
 */
package com.galrenex.business.home.page.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.utils.DensityUtils
import com.galrenex.business.home.page.R
import com.galrenex.business.home.page.databinding.QuecHomePageHomeTitleAddDevicePopupBinding
import com.galrenex.oem.config.utils.QuecDarkModeUtil
import com.galrenex.ui.config.R as ConfigR
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class HomeTitleAddDevicePopup(context: Context?) : BasePopupWindow(context) {
    private var binding: QuecHomePageHomeTitleAddDevicePopupBinding? = null
    private var listener: ActionListener? = null
    override fun onViewCreated(contentView: View) {
        binding = QuecHomePageHomeTitleAddDevicePopupBinding.bind(contentView)
        applyTheme()
    }

    private fun applyTheme() {
        // Dark mode is read once, when the view is created, so a later mode switch does not
        // re-theme this instance.
        if (QuecDarkModeUtil.isDarkMode(QuecBaseApp.getInstance())) {
            binding?.layoutParent?.background =
                context.resources.getDrawable(R.drawable.quec_home_page_shape_family_popup_dark)
            binding?.ivNearFind?.setImageResource(R.mipmap.quec_family_icon_near_find_dark)
            binding?.ivScan?.setImageResource(R.mipmap.quec_family_icon_scan_dark)
        } else {
            binding?.layoutParent?.background =
                context.resources.getDrawable(R.drawable.quec_home_page_shape_family_popup)
            binding?.ivNearFind?.setImageResource(R.mipmap.quec_family_icon_near_find)
            binding?.ivScan?.setImageResource(R.mipmap.quec_family_icon_scan)
        }
        // Binding was just assigned in onViewCreated, so it is non-null here. The lambdas read
        // listener at tap time, so setListener may be called before or after showing.
        binding!!.llScan.setOnClickListener {
            listener?.onScan()
        }
        binding!!.llNearSearch.setOnClickListener {
            listener?.onNearFind()
        }
    }

    override fun onCreateShowAnimation(w: Int, h: Int): Animation? {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.IN).toShow()
    }

    override fun onCreateDismissAnimation(w: Int, h: Int): Animation? {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT).toDismiss()
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    interface ActionListener {
        fun onScan()
        fun onNearFind()
    }

    /**
     * This block runs after the field initializers above, so their null values cannot overwrite a
     * binding set while the content view is installed.
     */
    init {
        // The dimension is in pixels and is truncated to Int.
        setWidth(DensityUtils.getDimensionPx(this.context, ConfigR.dimen.dp_110).toInt())
        setContentView(R.layout.quec_home_page_home_title_add_device_popup)
    }
}
