/*
 * Presents a bottom sheet with two unbind modes and reports the chosen mode through the callback.
 * A plain unbind sends QuecResult(true,false) and initializing the device sends
 * QuecResult(true,true). Choosing a mode does not dismiss the sheet here, while cancel and the
 * back key both dismiss it without calling the callback.
 */
package com.galrenex.business.device.list.pop

import android.content.Context
import android.view.Gravity
import android.view.View

import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.setSafeClickListener
import com.galrenex.business.device.list.R
import com.galrenex.business.device.list.databinding.QuecDeviceListDeviceUnbindTypePopBinding

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * Describe: 选择解绑方式
 */
class DeviceUnbindTypePopup(context: Context, private val callback: QuecCallback<Boolean>) :
    BasePopupWindow(context) {

    private lateinit var binding: QuecDeviceListDeviceUnbindTypePopBinding

    init {
        setContentView(R.layout.quec_device_list_device_unbind_type_pop)
        initPopup()
    }

    private fun initPopup() {
        setPopupGravity(Gravity.BOTTOM)

        // An outside tap does not close the sheet, so only the cancel text or the back key closes
        // it.
        setOutSideDismiss(false)
        setOverlayNavigationBar(true)
        setBackgroundColor(268435456)

        setShowAnimation(
            AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
        )

        setDismissAnimation(
            AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM).toShow()
        )
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        binding = QuecDeviceListDeviceUnbindTypePopBinding.bind(contentView)

        //方式一：解绑
        binding.tvUnbind.setSafeClickListener {
            // The second value, false, marks this as the plain unbind option, as opposed to
            // initializing the device.
            callback.onResult(QuecResult(true,false))
        }

        //方式二：初始化设备
        binding.tvInit.setSafeClickListener {
            callback.onResult(QuecResult(true,true))
        }

        binding.tvCancel.setSafeClickListener {
            // Delegates to onBackPressed, so the cancel text and the back key share one dismiss
            // path.
            onBackPressed()
        }
    }


    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }
}
