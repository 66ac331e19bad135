/*
 * Shows a bar pinned to the top of the screen while devices are being multi-selected. It displays
 * the selected count and reports taps through the callback as a QuecResult pair. The back key and
 * outside taps cannot close it. The binding is assigned in onViewCreated, so setCancelVisible and
 * setSelectedCount throw UninitializedPropertyAccessException if they are called before that runs.
 */
package com.galrenex.business.device.list.pop

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View

import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.LocaleUtil
import com.galrenex.basic.common.utils.setSafeClickListener
import com.galrenex.business.device.list.R
import com.galrenex.business.device.list.databinding.QuecDeviceListDeviceSelectedPopBinding

import razerdp.basepopup.BasePopupWindow

/**
 * Describe: 多选设备，
 */
class DeviceSelectedPopup(context: Context, private val callback: QuecCallback<Boolean>) :
    BasePopupWindow(context) {
    private lateinit var binding: QuecDeviceListDeviceSelectedPopBinding

    init {
        setContentView(R.layout.quec_device_list_device_selected_pop)
        initPopup()
    }

    private fun initPopup() {
        setPopupGravity(Gravity.TOP)
        setBackground(null as Drawable?)
        setOverlayStatusbar(true)
        // Outside taps do not dismiss the bar, but with outside touch enabled they still reach the
        // views underneath, so the list stays usable while the bar is shown.
        setOutSideDismiss(false)
        setOutSideTouchable(true)
        setBackgroundColor(536870912)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = QuecDeviceListDeviceSelectedPopBinding.bind(contentView)

        binding.ivBack.setSafeClickListener {
            // The back icon reports false/false and the cancel text reports true/true, which is
            // how the callback tells the two taps apart.
            callback.onResult(QuecResult(false,false))
        }
        binding.tvChooseCancel.setSafeClickListener {
            callback.onResult(QuecResult(true,true))
        }

    }

    fun setCancelVisible(visible: Boolean) {
        if (visible) {
            binding.tvChooseCancel.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the view's space, so the other views in the bar do
            // not shift when cancel is hidden.
            binding.tvChooseCancel.visibility = View.INVISIBLE
        }
    }

    fun setSelectedCount(count: Int) {
        // A positive count is formatted into the template (for example, 3 gives the template with
        // 3 filled in). Zero or a negative count falls back to the plain device label.
        val label = if (count > 0) {
            val template = context.getString(R.string.quec_family_device_selected_count)
            LocaleUtil.format2(template, count)
        } else {
            context.getString(R.string.quec_usercenter_device)
        }
        binding.tvChooseNumber.text = label
    }

    /**
     * Returning true consumes the key without calling dismiss, so only code holding this popup can
     * close it.
     */
    override fun onBackPressed(): Boolean {
        // 拦截返回键，不关闭弹窗
        return true
    }
}
