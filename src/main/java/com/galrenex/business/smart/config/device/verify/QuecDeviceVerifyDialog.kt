/*
 * Shows a bottom dialog where the user picks devices from a grid and then verifies them against a
 * Wi-Fi network they enter. setDevices must run before the view is created, because onViewCreated
 * copies allItems into the adapter and every device starts out selected. The verify button opens a
 * WifiConnectFlow, and its ssid and password go to startConfig. startConfig empties the grid,
 * registers verifyListener and hands the selected devices to QuecDeviceVerifyService. The listener
 * adds each device to the grid as it starts and marks it when it ends; once no selected item is
 * pending, the dialog reports the success count through callback and closes.
 */
package com.galrenex.business.smart.config.device.verify

import verify.VerifyListener
import verify.VerifyResult
import dialog.CommonDialog
import app.log.Logger2
import app.smartconfig.DeviceHelper
import app.smartconfig.WifiConnectFlow
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.entity.QuecSimpleCallBack
import com.galrenex.basic.common.utils.ActivityTracker
import com.galrenex.basic.common.utils.LocaleUtil
import com.galrenex.basic.common.utils.ThreadUtils
import com.galrenex.basic.common.utils.setSafeClickListener
import com.galrenex.basic.ui.R as BasicUiR
import com.galrenex.business.device.list.api.model.DeviceModel
import com.galrenex.business.smart.config.R
import com.galrenex.business.smart.config.databinding.QuecSmartConfigVerifyDialogBinding
import com.galrenex.business.smart.config.databinding.QuecSmartConfigVerifyResultBinding
import com.galrenex.business.smart.config.device.bean.SsidBean
import com.galrenex.sdk.smart.config.service.QuecDeviceVerifyService
import com.galrenex.ui.config.R as UiConfigR

class QuecDeviceVerifyDialog :DialogFragment(){

    companion object{
        fun log(message: String?) {
            Logger2.info("QuecDeviceVerifyDialog", message)
        }
    }


    private lateinit var binding: QuecSmartConfigVerifyDialogBinding
    /**
     * Every device passed to setDevices; the service's callbacks are matched against this list.
     */
    private val allItems: MutableList<ItemAdapter.Item> = ArrayList()
    /**
     * Devices to verify; the grid's remove and add callbacks grow and shrink it.
     */
    private val selectedItems: MutableList<ItemAdapter.Item> = ArrayList()
    /**
     * Devices the service has started, appended in the same order as adapter.items after
     * startConfig clears it, so an index in one list is valid in the other.
     */
    private val configItems: MutableList<ItemAdapter.Item> = ArrayList()
    private lateinit var adapter: ItemAdapter
    private var callback: QuecSimpleCallBack? = null
    private var connectFlow: WifiConnectFlow? = null
    private var ssidBean: SsidBean? = null

    /**
     * The service is a shared object, so verifyListener must be removed on cancel and in
     * onDestroy, or callbacks keep reaching this dialog after it is gone.
     */
    private  val verifyService = QuecDeviceVerifyService

    private val verifyListener = object : VerifyListener {

        // The service calls back on its IO thread; the views are updated on the main thread.
        override fun onVerifying(device: QuecDeviceModel) { ThreadUtils.postToMain {
            log("onVerifying: [${device.channelId}]")
            // Devices are matched by product key and device key; a device not found in allItems is
            // ignored.
            val item = allItems.firstOrNull { it.device.productKey == device.pk && it.device.deviceKey == device.dk }
            item?.also {
                setItemConfigState(it)
            }

        } }

        override fun onVerifyResult(device: QuecDeviceModel, b: Boolean, verifyResult: VerifyResult?) { ThreadUtils.postToMain {
            log("onVerifyResult: [${device.channelId}] result: ${b}" +
                    " , $verifyResult")
            val item = allItems.firstOrNull { it.device.productKey == device.pk && it.device.deviceKey == device.dk }
            item?.also {
                setItemConfigEndState(it,b)
                // Devices that never reached onVerifying keep their initial state, so showResult
                // runs only when every selected device has ended in SUCCESS or FAIL.
                val fail = selectedItems.firstOrNull { it.state != ItemAdapter.Item.ItemState.SUCCESS &&
                        it.state != ItemAdapter.Item.ItemState.FAIL
                }
                if(fail != null){
                    log("config size: ${configItems.size} ,total: ${selectedItems.size}")
                } else {
                    showResult()
                }
            }
        } }
    }

    /**
     * Raised only in setItemConfigEndState and only for devices already in configItems.
     */
    private var successCount = 0

    private fun updateCountText(){
        if (!isAdded) return
        binding.verifyCountText.text =  LocaleUtil.format2(getString(R.string.quec_smart_config_verify_count),selectedItems.size,successCount)
        // The waiting animation shows only until the first device starts.
        binding.animationView.visibility = if(configItems.size>0) View.GONE else View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun startConfig(ssid:String,pwd:String){
        log("startConfig ssid: $ssid")
        ssidBean = SsidBean(ssid,pwd)
        connectFlow?.dismiss()
        setConfigMode(true)
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        updateCountText()
        verifyService.addVerifyListener(verifyListener)
        verifyService.startVerifyByDevices(selectedItems.map { it.device.toQuecDeviceModel() },ssid,pwd)

    }

    private fun setItemConfigEndState(item:ItemAdapter.Item, b: Boolean) {
        log("setItemConfigEndState [${item.device.deviceKey}] : $b")
        // A result for a device that never reported a start gives -1 here, so the device is
        // neither counted nor marked. Example: with configItems [A, B], a result for B refreshes
        // row 1.
        val index = configItems.indexOf(item)
        if(index<0) return
        if(b) successCount++
        item.state = if(b) ItemAdapter.Item.ItemState.SUCCESS else ItemAdapter.Item.ItemState.FAIL
        adapter.notifyItemChanged(index)
        updateCountText()
    }

    private var confirmDialog : CommonDialog? = null

    private fun showSkipDialog(){
        context?:return
        val dialog = CommonDialog(requireContext(),BasicUiR.style.quec_basic_ui_MyDialog)
        confirmDialog = dialog
        dialog.setTitleText(getString(R.string.quec_reminder))
        // The number shown is how many selected devices have not started yet; with 5 selected and
        // 2 started it shows 3.
        dialog.setMessageText(LocaleUtil.format2(getString(R.string.quec_smart_config_skip_verify_hint),selectedItems.size-configItems.size))
        // Continue only closes this prompt, and verification keeps running; cancel stops the
        // service and closes everything.
        dialog.setYesButtonWithColor(getString(R.string.quec_smart_config_continue_verify),ActivityTracker.getColor(UiConfigR.color.M1)){
            confirmDialog = null
            dialog.dismiss()
        }
        dialog.setNoButtonWithColor(getString(R.string.quec_cancel), ActivityTracker.getColor(UiConfigR.color.W1)){
            cancelVerifyAndDismiss()
        }
        dialog.show()
    }


    /**
     * Switches the header between picking mode, where the right button opens the Wi-Fi flow, and
     * verifying mode, where it asks whether to skip.
     */
    private fun setConfigMode(isConfig:Boolean){
        val rightText = binding.rightText
        if(isConfig){
            binding.cancelText.visibility = View.GONE
            binding.countHintText.visibility = View.GONE
            binding.verifyCountText.visibility = View.VISIBLE
            binding.titleText.visibility = View.INVISIBLE
            rightText.setText(R.string.quec_smart_config_skip)
            rightText.setSafeClickListener {
                showSkipDialog()
            }
        }else{
            binding.cancelText.visibility = View.VISIBLE
            binding.countHintText.visibility = View.VISIBLE
            binding.verifyCountText.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            rightText.setText(R.string.quec_smart_config_verify)
            rightText.setSafeClickListener {
                showConnectFlow()
            }
            binding.animationView.visibility = View.GONE
        }
    }



    private fun setItemConfigState(item:ItemAdapter.Item){
        log("setItemConfigState [${item.device.deviceKey}]")
        // The position is taken before the add. With two devices already started, the new item
        // goes in at index 2 and the list scrolls there.
        val pos = configItems.size
        item.state = ItemAdapter.Item.ItemState.LOADING
        configItems.add(item)
        adapter.items.add(item)
        adapter.notifyItemInserted(pos)
        binding.listView.scrollToPosition(pos)
        updateCountText()
    }

    fun setCallback(callback: QuecSimpleCallBack?){
        this.callback = callback
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.quec_smart_config_verify_dialog, container, false)
        binding = QuecSmartConfigVerifyDialogBinding.bind(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getAttributes().windowAnimations = R.style.quec_smart_config_bottom_dialog_theme;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        // The dialog cannot be closed by back or an outside tap; it closes only through cancel,
        // skip or the final result.
        setCancelable(false)
    }

    override fun onDestroy() {
        verifyService.removeVerifyListener(verifyListener)
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter gets its own copy, so clearing it in startConfig leaves allItems intact.
        val list = ArrayList<ItemAdapter.Item>()
        list.addAll(allItems)

        adapter = ItemAdapter(list)
        binding.listView.adapter = adapter
        binding.listView.layoutManager = GridLayoutManager(context,3)

        // The callback named removeListener puts the item back into selectedItems, and addListener
        // takes it out.
        adapter.removeListener = {
            selectedItems.add(it)
            updateSelectButton()
        }

        adapter.addListener = {
            selectedItems.remove(it)
            updateSelectButton()
        }

        binding.cancelText.setSafeClickListener { cancelVerifyAndDismiss()}

        updateSelectButton()
        setConfigMode(false)
    }

    fun setDevices(deviceList: List<DeviceModel>) {
        // Each device starts in WAIT_TO_REMOVE and is selected.
        allItems.addAll(deviceList.map { ItemAdapter.Item(ItemAdapter.Item.ItemState.WAIT_TO_REMOVE, it) })
        selectedItems.addAll(allItems)
    }

    private fun showConnectFlow() {
        activity?:return
        // The flow is built once and reused when the button is pressed again.
        connectFlow = connectFlow?:WifiConnectFlow(requireActivity()){ ssid, pwd,_->
            startConfig(ssid,pwd)
        }
        connectFlow?.show()
    }

    private fun cancelVerifyAndDismiss(){
        // The listener is removed before cancelling, so results from the cancellation are not
        // handled.
        verifyService.removeVerifyListener(verifyListener)
        verifyService.cancelVerify()
        confirmDialog?.dismiss()
        dismiss()
    }

    private fun showResult(){
        log("showResult")
        // The network is saved only if at least one device succeeded.
        if(successCount>0){
            ssidBean?.also {
                DeviceHelper.saveWifi(it)
            }
        }
        // After one second the dialog closes and the result is reported. Example: with 3 selected
        // and 2 successful, the toast shows the count text; with 3 of 3, it shows the success
        // message.
        ThreadUtils.postDelayed(1000){
            cancelVerifyAndDismiss()
            callback?.onResult(QuecResult(true,successCount))
            val content = if(successCount==selectedItems.size) getString(R.string.quec_smart_config_verify_success) else LocaleUtil.format2(getString(R.string.quec_smart_config_verify_count),selectedItems.size,successCount)
            val toast = Toast.makeText(context, content, Toast.LENGTH_LONG)
            val toastBinding = QuecSmartConfigVerifyResultBinding.inflate(layoutInflater)
            toastBinding.contentText.text = content
            toast.view = toastBinding.root
            toast.duration = Toast.LENGTH_LONG
            toast.setGravity(Gravity.CENTER,0,0)
            toast.show()
        }

    }

    private fun updateSelectButton() {
        // Verify is dimmed to 0.3 alpha and disabled while nothing is selected.
        binding.countHintText.text =  LocaleUtil.format2(getString(R.string.quec_smart_config_verify_select,selectedItems.size))
        binding.rightText.alpha = if(selectedItems.size>0) 1f else 0.3f
        binding.rightText.isEnabled = selectedItems.size>0
    }


}
