/*
 * Lets the user pick a Wi-Fi network and sends its credentials to a device through a shared
 * IotChannel, then reports whether that succeeded. Callers must store the result callback and the
 * client in the companion object before launching, because initData finishes at once when no
 * client is set. User taps go to a password popup and then to viewModel.startWifiConfig. The view
 * model's LiveData streams come back through the observers in observeData, which update the list,
 * the current-network row and the loading indicators, and which handle the result. A Wi-Fi-only
 * ConnectivityManager callback and onResume keep the phone's current network up to date, and
 * onDestroy reports the outcome and clears the static state.
 */
package com.galrenex.business.smart.config.device.netConfig

import permissionstate.WifiSignalHelper

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.log.Logger2
import app.smartconfig.ResultToast
import app.toast.ToastUtils2
import wifi.WifiItem
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.entity.QuecSimpleCallBack
import com.galrenex.basic.common.utils.setSafeClickListener
import com.galrenex.business.smart.config.R
import com.galrenex.business.smart.config.databinding.QuecSmartConfigActivityNetConfigBinding
import com.galrenex.business.smart.config.device.netConfig.dialog.QuecWifiChangeFailurePop
import com.galrenex.business.smart.config.device.netConfig.dialog.QuecWifiInputNamePop
import com.galrenex.business.smart.config.device.netConfig.dialog.QuecWifiInputPop
import com.galrenex.oem.config.utils.QuecDarkModeUtil
import com.galrenex.sdk.iot.channel.kit.chanel.bean.WifiApInfo
import com.galrenex.sdk.mvvm.QuecLoadingDialog
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity
import com.galrenex.sdk.smart.config.bean.ConfigException
import com.galrenex.sdk.smart.config.bean.ConfigException.ConfigErrorType
import device.client.IotChannel
import razerdp.basepopup.BasePopupWindow
import ttlv.util.TtlvUtils
import dialog.DialogListener

/**
 * 设备配网界面
 *
 */
class QuecDeviceNetConfigActivity :
    QuecBaseVMActivity<QuecSmartConfigActivityNetConfigBinding, QuecDeviceNetConfigViewModel>() {


    companion object {

        /**
         * Lives in the companion object, so it outlives any one activity instance; onDestroy calls
         * it once with the outcome and then clears it.
         */
        private var resultCallback: QuecSimpleCallBack? = null

        /**
         * 注册结果回调
         */
        fun setResultCallback(back: QuecSimpleCallBack?) {
            resultCallback = back
        }

        /**
         * Must be set before each launch: initData reads it and finishes without it, and onDestroy
         * nulls it, so a later launch needs a new setClient call.
         */
        private var client: IotChannel? = null

        fun setClient(iotChannel: IotChannel?) {
            client = iotChannel
        }

    }

    /**
     * Created on demand by showLoading and nulled by dismissLoading, so the next configuration
     * attempt builds a fresh dialog.
     */
    private var loadingDialog: QuecLoadingDialog? = null

    //wifi列表适配器
    private lateinit var adapter: QuecDeviceNetConfigAdapter

    /**
     * Becomes true only on the success path of onConfigResult; onDestroy passes it to
     * resultCallback, so any other exit reports false.
     */
    private var configSucceeded = false

    //当手机网络连接发生变化时回调
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    //网络连接管理者，可以监听手机网络的连接情况
    private lateinit var connectivityManager: ConnectivityManager

    /**
     * Holds whichever popup was shown last, either an input or a failure popup, so
     * onDeviceDisconnected can dismiss it before closing.
     */
    private var popup: BasePopupWindow? = null

    /**
     * Copy of the tapped item holding the password that was typed; on WiFiPasswordError it is used
     * to reopen the same input dialog.
     */
    private var configData: WifiItem? = null

    /**
     * 创建ViewBinding
     */
    override fun createBinding() =
        QuecSmartConfigActivityNetConfigBinding.inflate(layoutInflater)

    /**
     * 初始化数据
     */
    override fun initData() {
        //没有设备连接客户端：结束界面
        val client = client ?: run {
            // Returning here skips the network callback registration, which is why onDestroy
            // checks isInitialized before unregistering.
            Logger2.error("QuecDeviceNetConfigActivity", "client is null!")
            finish()
            return
        }

        //初始化wifi列表页面：adapter
        adapter = QuecDeviceNetConfigAdapter {
            // false hides the clear button on the first prompt; onConfigResult passes true only
            // when re-prompting after a wrong password.
            showWifiInputDialog(it, false)
        }

        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(this)
        //禁用局部刷新动画
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        //左侧图标点击事件
        binding.titleBar.setLeftClickListener(::closeOnClick)
        //初始化标题栏
        binding.titleBar.build()

        //添加刷新按钮点击事件
        binding.refreshText.setSafeClickListener {
                viewModel.loadWifiList()
        }

        //添加刷新按钮按钮点击事件
        binding.refreshIcon.setSafeClickListener {
                viewModel.loadWifiList()
        }

        //监听手机网络状态
        connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        //监听手机网络状态
        networkCallback = object : ConnectivityManager.NetworkCallback() {

            //WIFI连接成功
            override fun onAvailable(network: Network) {
                // The callback supplies only a Network, so its capabilities are looked up here;
                // the lookup can return null, which the == true comparison treats as not Wi-Fi.
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                    Logger2.debug("QuecDeviceNetConfigActivity", "onAvailable")
                    viewModel.updateCurrentPhoneWifi(this@QuecDeviceNetConfigActivity)
                }
            }

            //WIFI网络能力发生变化：连接和断开
            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                // This can fire many times for one network, and each call triggers another refresh
                // of the current-Wi-Fi row.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Logger2.debug("QuecDeviceNetConfigActivity", "onCapabilitiesChanged")
                    viewModel.updateCurrentPhoneWifi(this@QuecDeviceNetConfigActivity)
                }
            }

            //WIFI断开连接
            override fun onLost(network: Network) {
                Logger2.debug("QuecDeviceNetConfigActivity", "onLost")
                // No transport check here; the request below already limits callbacks to Wi-Fi
                // networks.
                viewModel.updateCurrentPhoneWifi(this@QuecDeviceNetConfigActivity)
            }
        }

        //构建Wifi网络请求
        val networkRequest = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        //注册回调，对Wifi网络状态进行监听
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        // Missing intent extras are passed as empty strings rather than null.
        viewModel.initDevice(
            intent.getStringExtra("key_pk") ?: "",
            intent.getStringExtra("key_dk") ?: "",
            client
        )
    }

    /**
     * 注册监听
     */
    override fun observeData() {
        // Each observer hands its value to one private UI method, and the view model drives all
        // screen state through these streams.
        viewModel.wifiListData.observe(this) {
            updateWifiList(it)
        }
        viewModel.wifiListLoadingData.observe(this) {
            updateConnectingState(it)
        }
        viewModel.currentWifiData.observe(this) { wifi ->
            updateSelectedWifi(wifi)
        }
        viewModel.deviceConfigResult.observe(this) {
            onConfigResult(it)
        }
        viewModel.wifiConfigLoadingData.observe(this) {
            updateNetSettingState(it)
        }

        viewModel.deviceConfigFinishedData.observe(this) {
            // The emitted value is ignored, so any emission is handled as a device disconnect that
            // closes the screen.
            onDeviceDisconnected(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are released first; the callback then gets configSucceeded with a fixed 0
        // and is nulled, so it cannot be reported a second time.
        viewModel.releaseDisposable()
        resultCallback?.onResult(QuecResult(configSucceeded, 0))
        resultCallback = null
        client = null

        //界面提前结束时网络监听可能尚未注册
        if (::connectivityManager.isInitialized && ::networkCallback.isInitialized) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the current-network row each time the screen returns to the foreground,
        // alongside the network callback.
        viewModel.updateCurrentPhoneWifi(this)
    }

    private fun onDeviceDisconnected(disconnected: Boolean?) {
        popup?.dismiss()
        ResultToast.showResult(this, content = getString(R.string.ble_disconnectd))
        dismissLoading()
        finish()
    }

    //根据配网结果进行UI展示
    private fun onConfigResult(exception: ConfigException?) {
        // A null exception means configuration succeeded: a success toast is shown, the flag is
        // set for onDestroy and the screen closes.
        if (exception == null) {
            ToastUtils2.showSuccess(
                R.string.quec_device_config_success, QuecDarkModeUtil.isDarkMode(
                    getActivityContext()
                )
            )
            configSucceeded = true
            dismissLoading()
            finish()
        } else {
            if (exception.type == ConfigErrorType.WiFiPasswordError) {
                // A wrong password reopens the input dialog with the previous entry and the clear
                // button shown, instead of the failure popup; if configData is null nothing is
                // shown.
                configData?.let { showWifiInputDialog(it, true) }
            } else {
                showConfigError(exception)
            }
        }
    }

    /**
     * Both hooks only dismiss the popup, so the failure popup is informational and starts no
     * retry.
     */
    class QuecWifiChangeFailureCallback : DialogListener<QuecWifiChangeFailurePop> {
        override fun onDialogShow(dialogPop: QuecWifiChangeFailurePop) {
            dialogPop.dismiss()
        }

        override fun onDialogDismiss(dialogPop: QuecWifiChangeFailurePop) {
            dialogPop.dismiss()
        }
    }

    private fun showConfigError(exception: ConfigException) {
        // The when has no else branch, so every ConfigErrorType needs a case here. The !! throws
        // if type is null. For CloudConnectFail and DeviceBindFail, the formatted subCode is
        // appended in square brackets after the message.
        val message = when (exception.type!!) {
            ConfigErrorType.Common, ConfigErrorType.ConnectFail, ConfigErrorType.DeviceNotFound, ConfigErrorType.WiFiSsidNotSet -> getString(R.string.quec_wifi_switch_alert_message)
            ConfigErrorType.RouterNotFound -> getString(R.string.quec_wifi_router_not_found)
            ConfigErrorType.WiFiConnectFail -> getString(R.string.quec_wifi_connection_failed)
            ConfigErrorType.WiFiBeaconLost -> getString(R.string.quec_wifi_beacon_lost)
            ConfigErrorType.WiFiPasswordError -> getString(R.string.quec_wifi_password_error)
            ConfigErrorType.WiFiAPNotFound -> getString(R.string.quec_wifi_ap_not_found)
            ConfigErrorType.WiFiAuthFail -> getString(R.string.quec_wifi_authentication_failed)
            ConfigErrorType.WiFiDHCPFail -> getString(R.string.quec_wifi_dhcp_failed)
            ConfigErrorType.CloudConnectFail -> getString(R.string.quec_pairing_cloud_connection_failed) + " [" + TtlvUtils.formatCommandId(
                exception.subCode
            ) + "]"

            ConfigErrorType.DeviceBindFail -> getString(R.string.quec_pairing_device_bind_failed) + " [" + TtlvUtils.formatCommandId(
                exception.subCode
            ) + "]"

            ConfigErrorType.WiFiAPIsFull -> getString(R.string.quec_smart_config_wifi_full)
            ConfigErrorType.WiFiBlacklisted -> getString(R.string.quec_smart_config_black_list)
            ConfigErrorType.WiFiNoInternet -> getString(R.string.quec_smart_config_wifi_net_error)
        }
        // Stored in popup so a later device disconnect can dismiss it.
        popup = QuecWifiChangeFailurePop(
            this,
            QuecWifiChangeFailureCallback()
        )
        (popup as QuecWifiChangeFailurePop).setMessage(message)
        (popup as QuecWifiChangeFailurePop).showPopupWindow()
    }

    //loading展示
    private fun showLoading(activity: Activity, string: String) {
        // The dialog is built once per loading phase; its message is set only while it is not
        // showing, so repeated calls leave a visible dialog unchanged.
        if (loadingDialog == null) {
            loadingDialog = QuecLoadingDialog(activity)
        }
        //如果没显示，则显示loadingDialog
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.setMessage(string)
        }
    }

    //dismiss loading
    private fun dismissLoading() {
        // Nulling after dismissal makes the next showLoading create a new dialog.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    //显示输入wifi密码的弹框
    private fun showWifiInputDialog(wifiItem: WifiItem, isClearVisible: Boolean) {
        // Items marked isInput ask for both SSID and password, and the typed SSID goes into a new
        // WifiApInfo so that configData reflects what was entered.
        if (wifiItem.wifiInfo.isInput) {
            popup = QuecWifiInputNamePop(this, object : DialogListener<QuecWifiInputNamePop> {
                override fun onDialogShow(dialogPop: QuecWifiInputNamePop) {
                    dialogPop.dismiss()
                }

                override fun onDialogDismiss(dialogPop: QuecWifiInputNamePop) {
                    dialogPop.dismiss()
                    // A copy keeps the adapter's own item from being changed when the password is
                    // stored.
                    configData = wifiItem.copy()
                    configData?.password = dialogPop.wifiConfig?.pwd ?: ""
                    val itemInfo = WifiApInfo()
                    itemInfo.ssid = dialogPop.wifiConfig?.ssid ?: ""
                    configData?.wifiInfo = itemInfo
                    // Missing SSID or password values from the popup are sent as empty strings.
                    viewModel.startWifiConfig(
                        dialogPop.wifiConfig?.ssid ?: "",
                        dialogPop.wifiConfig?.pwd ?: ""
                    )
                }
            })

            popup?.showPopupWindow()

        } else {
            // Networks taken from the list keep their scanned SSID; only the password is entered.
            popup = QuecWifiInputPop(this, object : DialogListener<QuecWifiInputPop> {
                override fun onDialogShow(dialogPop: QuecWifiInputPop) {
                    dialogPop.dismiss()
                }

                override fun onDialogDismiss(dialogPop: QuecWifiInputPop) {
                    dialogPop.dismiss()
                    configData = wifiItem.copy()
                    configData?.password = dialogPop.inputValue
                    // Sends the item's own SSID with the typed password; configData keeps the same
                    // pair for a possible re-prompt.
                    viewModel.startWifiConfig(wifiItem.wifiInfo.ssid, dialogPop.inputValue)
                }
            })

            (popup as QuecWifiInputPop).setTitle(wifiItem.wifiInfo.ssid)
            (popup as QuecWifiInputPop).setInputText(wifiItem.password)
            (popup as QuecWifiInputPop).setClearVisible(isClearVisible)


            // The title, prefilled password and clear-button flag are set before the popup is
            // shown.
            popup?.showPopupWindow()
        }
    }

    //左侧关闭点击事件
    private fun closeOnClick(view: View) {
        // Closing this way leaves configSucceeded false, so onDestroy reports failure.
        finish()
    }

    //正在连接刷新wifi列表时的loading显示
    private fun updateConnectingState(isLoading: Boolean) {
        //根据是否正在加载列表、显示chang wifi上的loading图标来设置该图标是否显示
        binding.wifiListLoadingIcon.visibility = if (isLoading) View.VISIBLE else View.GONE
        //根据是否正在加载列表、显示chang wifi上的刷新按钮图标（如果正在加载中则隐藏该图标、否则显示该刷新按钮）
        binding.refreshIcon.visibility = if (isLoading) View.GONE else View.VISIBLE
        //根据是否正在加载列表、设置change wifi字样中刷新按钮文本是否显示
        binding.refreshText.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    //刷新WiFi列表
    private fun updateWifiList(list: List<WifiItem>) {
        // Replaces the adapter's whole data set with the list emitted by the view model.
        adapter.setData(list)
    }

    //更新当前WiFi信息
    private fun updateSelectedWifi(wifi: WifiItem?) {
        // A null value means the phone is not on Wi-Fi, so the whole current-network section is
        // hidden.
        if (wifi == null) {
            binding.currentNetworkText.visibility = View.GONE
            binding.currentNetworkLayout.visibility = View.GONE
        } else {
            binding.currentNetworkText.visibility = View.VISIBLE
            binding.currentNetworkLayout.visibility = View.VISIBLE
            binding.nameText.text = wifi.wifiInfo.ssid
            //根据当前wifi的信号强度设置图标
            WifiSignalHelper.setSignalStrengthIcon(wifi.wifiInfo.rssi, binding.wifiStrengthIcon)
        }
    }

    //配网loading 展示
    private fun updateNetSettingState(isLoading: Boolean) {
        //设置加载连接时是否展示当前的自定义wifi展示视图
        binding.currentWifiLoadingIcon.visibility = if (isLoading) View.VISIBLE else View.GONE
        // The Wi-Fi icon and its loading spinner swap visibility, so only one of them shows at a
        // time.
        binding.icon.visibility = if (isLoading) View.GONE else View.VISIBLE
        //展示或关闭配网loading
        if (isLoading) {
            // Loading starts when configuration begins and ends when the view model emits false.
            showLoading(this, getString(R.string.quec_smart_config_net_setting))
        } else {
            dismissLoading()
        }
    }

    /**
     * The base class uses this to create the view model that all the observers above read from.
     */
    override fun getViewModelClass() = QuecDeviceNetConfigViewModel::class.java
}
