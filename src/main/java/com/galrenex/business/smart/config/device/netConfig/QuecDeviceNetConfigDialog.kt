/*
 * Runs a bottom-docked dialog where the user picks devices from a three-column grid, then chooses
 * a Wi-Fi network and passes the picked devices, SSID and password to QuecDeviceNetConfigService.
 * Adapter callbacks keep selectedItems in step with the grid, and updateSelectedCount enables the
 * right-hand button only while that list is non-empty. setConfiguringMode makes the same button
 * open the Wi-Fi picker or, once configuration has started, ask whether to skip. So startConfig
 * switches mode before starting the service. This class closes the dialog only through
 * cancelVerify, which cancels the service first.
 */
package com.galrenex.business.smart.config.device.netConfig

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import dialog.CommonDialog
import app.log.Logger2
import app.smartconfig.WifiConnectFlow
import com.galrenex.basic.common.utils.ActivityTracker
import com.galrenex.basic.common.utils.LocaleUtil
import com.galrenex.basic.common.utils.setSafeClickListener
import com.galrenex.business.smart.config.R
import com.galrenex.business.smart.config.databinding.QuecSmartConfigVerifyDialogBinding
import com.galrenex.business.smart.config.device.bean.SsidBean
import com.galrenex.business.smart.config.device.verify.ItemAdapter
import com.galrenex.sdk.smart.config.service.QuecDeviceNetConfigService

class QuecDeviceNetConfigDialog : DialogFragment() {
    companion object {
        fun log(msg: String){
            Logger2.info("QuecDeviceNetConfigDialog",msg)
        }
    }

    private lateinit var binding: QuecSmartConfigVerifyDialogBinding
    /**
     * Copied into the adapter in onViewCreated, so later changes to this list do not reach the
     * grid.
     */
    private val initialItems = mutableListOf<ItemAdapter.Item>()
    /**
     * Its size drives the count hint, the button state, the verify count and the reminder count.
     */
    private val selectedItems = mutableListOf<ItemAdapter.Item>()
    private val skippedItems = mutableListOf<ItemAdapter.Item>()
    private lateinit var adapter: ItemAdapter
    /**
     * Created once on the first picker request and reused for every later one.
     */
    private var configSession: WifiConnectFlow? = null
    private var totalCount = 0
    private var reminderDialog: CommonDialog? = null
    private var ssidBean: SsidBean? = null
    private var configService = QuecDeviceNetConfigService

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.quec_smart_config_verify_dialog, container, false)
        binding = QuecSmartConfigVerifyDialogBinding.bind(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes.windowAnimations = R.style.quec_smart_config_bottom_dialog_theme
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            // This is the fragment's isCancelable, so back presses and outside taps do not close
            // the dialog. Only cancelVerify does.
            isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize adapter
        adapter = ItemAdapter(initialItems.toMutableList())
        binding.listView.adapter = adapter
        binding.listView.layoutManager = GridLayoutManager(context, 3)

        // removeListener adds the item to the selection and addListener takes it out. Two
        // removeListener calls give a selection of two and enable the button.
        adapter.removeListener = { item ->
            selectedItems.add(item)
            updateSelectedCount()
        }

        adapter.addListener = {item ->
            selectedItems.remove(item)
            updateSelectedCount()
        }

        // Handle button clicks
        binding.cancelText.setSafeClickListener {
            cancelVerify()
        }

        // Starts in picking mode with nothing selected, so the button is dimmed and disabled.
        updateSelectedCount()
        setConfiguringMode(false)
    }

    private fun updateSelectedCount() {
        binding.countHintText.text =
            LocaleUtil.format2(getString(R.string.quec_smart_config_verify_select, selectedItems.size))
        // With 0 items the button shows at 0.3 alpha and ignores taps. With 1 or more it shows at
        // full alpha.
        binding.rightText.alpha = if (selectedItems.size > 0) 1.0f else 0.3f
        binding.rightText.isEnabled = selectedItems.size > 0
    }

    private fun setConfiguringMode(configuring: Boolean) {
        if (configuring) {
            binding.cancelText.visibility = View.GONE
            binding.countHintText.visibility = View.GONE
            binding.verifyCountText.visibility = View.VISIBLE
            binding.titleText.visibility = View.INVISIBLE
            binding.rightText.setText(R.string.quec_smart_config_skip)
            // isEnabled is left unchanged here. Verify could only be tapped with a non-empty
            // selection, so the skip button stays enabled.
            binding.rightText.setSafeClickListener { showSkipVerifyReminder() }
        } else {
            binding.cancelText.visibility = View.VISIBLE
            binding.countHintText.visibility = View.VISIBLE
            binding.verifyCountText.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            binding.rightText.setText(R.string.quec_smart_config_verify)
            binding.rightText.setSafeClickListener { openWifiPicker() }
            // The animation is hidden only in picking mode. updateVerifyStatus decides whether it
            // shows during configuration.
            binding.animationView.visibility =View.GONE
        }
    }

    /**
     * 弹框提示：跳过设置密码的设备
     */
    private fun showSkipVerifyReminder() {
        val context = context ?: return
        val dialog = CommonDialog(context, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog)
        reminderDialog = dialog

        dialog.setTitleText(getString(R.string.quec_reminder))
        // With 5 selected and 2 skipped, the message reports 3.
        val remindCount = selectedItems.size - skippedItems.size
        dialog.setMessageText(LocaleUtil.format2(getString(R.string.quec_smart_config_skip_verify_hint), remindCount))
        // Continuing only closes the reminder and clears the reference, so a later cancelVerify
        // does not dismiss it again.
        dialog.setYesButtonWithColor(getString(R.string.quec_smart_config_continue_verify), ActivityTracker.getColor(com.galrenex.ui.config.R.color.M1)) {
            reminderDialog = null
            dialog.dismiss()
        }
        dialog.setNoButtonWithColor(getString(R.string.quec_cancel), ActivityTracker.getColor(com.galrenex.ui.config.R.color.W1)) {
            cancelVerify()
        }
        dialog.show()
    }

    /**
     * 取消设置密码流程
     */
    private fun cancelVerify() {
        // The service is cancelled before the dialog closes, so the configuration does not keep
        // running with no UI.
        configService.cancelAll()
        if (reminderDialog != null) {
            reminderDialog?.dismiss()
        }
        dismiss()
    }

    /**
     * 选择WiFi对话框页面
     */
    private fun openWifiPicker() {
        val parentActivity = activity ?: return
        if(configSession==null) {
            configSession = WifiConnectFlow(parentActivity) { ssid, pwd, _ ->
                startConfig(ssid, pwd)
            }
        }
        configSession?.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun startConfig(ssid: String, pwd: String) {
        log("startConfig ssid: $ssid")
        ssidBean = SsidBean(ssid, pwd)
        // The picker is closed before the dialog switches to configuring mode.
        configSession?.dismiss()
        setConfiguringMode(true)
        // Clearing the grid stops further picks during configuration. Because the whole list is
        // removed, a full refresh is used.
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        updateVerifyStatus()
        // Devices are sent in the order they were selected.
        val list = selectedItems.map {
            it.device.toQuecDeviceModel()
        }
        configService.startConfig(list,ssid, pwd)
    }

    private fun updateVerifyStatus() {
        // Returns early once the fragment is detached, so the binding is not touched.
        if (isDetached) return
        val verifiedCount = selectedItems.size
        // Fills the verify count text with the selection size and totalCount.
        binding.verifyCountText.text = LocaleUtil.format2(getString(R.string.quec_smart_config_verify_count), verifiedCount, totalCount)
        // The animation shows only while no item has been skipped.
        binding.animationView.visibility = if (skippedItems.size > 0) View.GONE else View.VISIBLE
    }
}
