/*
 * Runs the first stage of Wi-Fi setup for one device. After a permission request it finds or
 * creates an IotChannel client for the product and device keys, makes sure the BLE link is up,
 * then opens QuecDeviceNetConfigActivity with that client and the caller's callback. Control runs
 * from start to bindDeviceClient, then to gotoWifiList, either directly or through deviceListener.
 * Failures reach the caller through listener.onResult: -3 for a denied permission, -2 for a BLE
 * timeout, or the query's own result. The timeout task, the listener registration and the loading
 * dialog are shared state that stop clears, which is why start calls stop first.
 */
package com.galrenex.business.smart.config.device.netConfig

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.log.Logger2
import app.smartconfig.WifiConnectFlow
import com.galrenex.app.device.deviceservice.QuecDeviceService
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.entity.QuecSimpleCallBack
import com.galrenex.basic.common.utils.ThreadUtils
import app.toast.ToastUtils2
import com.galrenex.business.smart.config.R
import com.galrenex.sdk.iot.channel.kit.constaint.DataSendMode
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel
import com.galrenex.sdk.mvvm.QuecLoadingDialog
import device.client.DeviceClient
import device.client.IotChannel
import permission.service.PermissionManagerImpl

class DeviceNetConfigManager constructor(
    private val activity: FragmentActivity,
    pk: String,
    dk: String,
    private val listener: QuecSimpleCallBack
) {
    val productKey = pk
    val deviceKey = dk

    private var configTask: WifiConnectFlow? = null
    private var loadingDialog: QuecLoadingDialog? = null
    /**
     * Set either from a cached client or from a freshly obtained one. cancelPendingConnect uses it
     * to detach deviceListener, and gotoWifiList hands it to the next activity.
     */
    private var deviceClient: IotChannel? = null
    /**
     * Holds the pending 20-second BLE timeout, and is non-null only while a connection attempt is
     * waiting.
     */
    private var timeoutTask: Runnable? = null

    /**
     * 设备相关监听点
     */
    private val deviceListener: IotChannel.ChannelListener = object : IotChannel.ChannelListener {
        /**
         * 返回设备连接状态
         */
        override fun onStatusChanged(device: QuecDeviceModel, status: Int) {
            Logger2.info("QuecDeviceNetConfigSingleManager", "onlineUpdate: $status")
            //连接上 ble
            if ((status and 4) > 0) {
                ThreadUtils.postToMain {
                    cancelPendingConnect()
                    gotoWifiList(true)
                }
            }
        }

        /**
         * 当底层通道连接时触发
         */
        override fun onDeviceConnected(device: QuecDeviceModel) {
        }

        /**
         * dps 上报
         */
        override fun onDataReceived(
            device: QuecDeviceModel,
            dps: QuecIotDataPointsModel
        ) {
        }

        /**
         * 通道的错误信息
         */
        override fun onError(device: QuecDeviceModel, errorCode: Int) {
        }
    }

    fun start() {
        // Clears any earlier run, so a second start does not leave an old timeout or listener
        // live.
        stop()
        PermissionManagerImpl.requestPermission(activity) {
            if (!it) {
                listener.onResult(QuecResult<Int>(false, null, -3, "no permission"))
                return@requestPermission
            }
            // The cache key is product and device key joined by an underscore, e.g. "P1_D1". A hit
            // skips the network query entirely.
            val loadedClient =
                DeviceClient.getOrLoadClient(productKey + "_" + deviceKey)
            if (loadedClient != null) {
                bindDeviceClient(loadedClient)
                return@requestPermission
            } else {
                Logger2.error("QuecDeviceNetConfigSingleManager", "deviceClient is null")
            }

            // The query takes deviceKey first, then productKey.
            QuecDeviceService.queryDeviceInfo(deviceKey, productKey
            ) { ret: QuecResult<QuecDeviceModel?> ->
                if (ret.isSuccess) {
                    deviceClient =
                        DeviceClient.obtainClient(ret.getData()!!)
                    bindDeviceClient(deviceClient!!)
                } else {
                    listener.onResult(ret.toSimpleResult())
                }
            }
        }
    }

    fun stop() {
        Logger2.info("QuecDeviceNetConfigSingleManager", "end")
        cancelPendingConnect()
        configTask?.dismiss()
        dismissLoading()
    }

    private fun bindDeviceClient(deviceClient: IotChannel) {
        this.deviceClient = deviceClient
        val isConnectedBle =
            (deviceClient.getConnectionState() and 4) > 0
        // Only isConnectedBle picks the branch; isConnectingBle is just logged.
        val isConnectingBle =
            (deviceClient.getQueueSize() and 4) > 0

        Logger2.info(
            "QuecDeviceNetConfigSingleManager",
            "isConnectedBle:$isConnectedBle, isConnectingBle:$isConnectingBle"
        )

        if (isConnectedBle) {
            gotoWifiList(false)
        } else {
            // Not connected, show loading and try connect BLE
            val context: Activity = activity
            showLoading(context, context.getString(R.string.quec_pairing_device_connecting))
            // If no matching status arrives within 20000 ms, this reports -2 and tears everything
            // down through stop.
            timeoutTask = ThreadUtils.postDelayed(20000L) {
                // Timeout
                ToastUtils2.showToast(context, R.string.quec_smart_config_ble_connect_failed)
                this.listener.onResult(QuecResult<Int>(false, null, -2, "ble connect timeout"))
                stop()
            }
            // The listener is attached before bindChannel, so it is already in place when the
            // channel starts reporting status.
            deviceClient.addListener(deviceListener)
            deviceClient.bindChannel(DataSendMode.QuecIotDataSendModeBLE)
        }
    }

    private fun gotoWifiList(isDelay: Boolean) {
        Logger2.info("QuecDeviceNetConfigSingleManager", "gotoWifiList isDelay: $isDelay")
        // The wait is 2000 ms when reached from a status change and 0 ms when the link was already
        // up.
        ThreadUtils.postDelayed(if (isDelay) 2000L else 0L) {
            // Navigate to Wifi List
            dismissLoading()

            // The client and the callback go through static setters on the activity's companion;
            // only pk and dk travel as intent extras.
            val quecDeviceNetConfigActivityRegistry = QuecDeviceNetConfigActivity
            quecDeviceNetConfigActivityRegistry.setResultCallback(listener)
            quecDeviceNetConfigActivityRegistry.setClient(deviceClient)

            activity.startActivity(Intent(activity, QuecDeviceNetConfigActivity::class.java).apply {
                putExtra("key_pk", productKey)
                putExtra("key_dk", deviceKey)
            })
        }

    }

    /**
     * This can be called repeatedly: it drops the timeout and detaches deviceListener whether or
     * not a connection is pending.
     */
    private fun cancelPendingConnect() {
        if (timeoutTask != null) {
            ThreadUtils.removeCallbacks(timeoutTask!!)
        }
        timeoutTask = null
        deviceClient?.removeListener(deviceListener)
    }

    private fun showLoading(activity: Activity, msg: String) {
        // The dialog is reused while it exists, and the message is only set when it is not already
        // showing.
        if (loadingDialog == null) {
            loadingDialog = QuecLoadingDialog(activity)
        }
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog?.setMessage(msg)
        }
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
        // Nulling the dialog makes the next showLoading build a fresh one.
        loadingDialog = null
    }

    companion object
}
