/*
 * Shows a centered update dialog for an OTA plan and reports the user's choice through a Boolean
 * callback. The secondary constructor stores the QuecOtaInfo and the callback before it sets the
 * layout, so onViewCreated can bind the views and refreshViews can fill them from that data. Both
 * buttons answer through the same callback, and neither handler closes the popup.
 */
package com.galrenex.business.panel.pop

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.business.device.panel.R
import com.galrenex.business.device.panel.databinding.QuecDevicePanelDeviceUpdatePopBinding
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo
import razerdp.basepopup.BasePopupWindow

class DeviceUpdatePop(context: Context) : BasePopupWindow(context) {

    private lateinit var otaInfo: QuecOtaInfo

    private lateinit var callback: QuecCallback<Boolean>

    private lateinit var binding: QuecDevicePanelDeviceUpdatePopBinding

    constructor(context: Context,data:QuecOtaInfo,callback: QuecCallback<Boolean>):this(context) {
        popupGravity = Gravity.CENTER
        this.otaInfo = data
        this.callback = callback
        // Taps outside the popup do not dismiss it and do not reach the views behind it.
        setOutSideDismiss(false)
        isOutSideTouchable = false
        // The content view is set last, since it triggers onViewCreated, which reads the data and callback
        setContentView(R.layout.quec_device_panel_device_update_pop)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = QuecDevicePanelDeviceUpdatePopBinding.bind(contentView)
        refreshViews()
    }

    private fun refreshViews() {
        // The version label and the version text are hidden or shown together, depending on
        // whether planName is null or empty.
        if (otaInfo.planName.isNullOrEmpty()) {
            binding.versionView.visibility = View.GONE
            binding.versionText.visibility = View.GONE
        } else {
            binding.versionView.visibility = View.VISIBLE
            binding.versionText.visibility = View.VISIBLE
            binding.versionText.text = otaInfo.planName
        }
        val contentText =
            if (!otaInfo.upgradeVersionInfo.isNullOrBlank()) {
                // A blank description, or the literal text "null", is shown as empty text.
                if (otaInfo.upgradeVersionInfo != "null") otaInfo.upgradeVersionInfo else ""
            } else {
                ""
            }
        // Lets long release notes scroll inside the text view.
        binding.contentText.movementMethod = ScrollingMovementMethod.getInstance()
        binding.contentText.text = contentText


        binding.updateButton.setOnClickListener {
            onConfirmClick(it)
        }

        binding.cancelText.setOnClickListener {
            onCancelClick(it)
        }
    }


    /**
     * Cancel.
     * 取消
     * @param view the view
     */
    private fun onCancelClick(view: View) {
        // Passes false as the second QuecResult argument, while onConfirmClick passes true; that
        // argument is the only difference between the two handlers.
        callback.onResult(QuecResult(true,false))
    }

    /**
     * Update now.
     * 立即更新
     * @param view the view
     */
    private fun onConfirmClick(view: View) {
        callback.onResult(QuecResult(true,true))
    }
}
