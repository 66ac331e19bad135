/*
 * Starts smart-config flows: net config for one device, device verification, and a
 * device-selection dialog. Every entry point first passes through checkNetworkThen. It requires a
 * FragmentActivity, checks network connectivity, switches to the main thread, requests
 * permissions, and only then runs the flow. Net config and verification results are routed through
 * handlers that post a RefreshDeviceListEvent on success before passing the result to the caller.
 * The object also keeps the most recently started verifier and net-config manager in fields.
 */
package com.galrenex.business.smart.config

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import org.greenrobot.eventbus.EventBus
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.entity.QuecSimpleCallBack
import com.galrenex.basic.common.utils.ThreadUtils
import app.toast.ToastUtils2
import com.galrenex.business.device.list.api.RefreshDeviceListEvent
import com.galrenex.business.device.list.api.model.DeviceModel
import com.galrenex.business.smart.config.device.netConfig.DeviceNetConfigManager
import com.galrenex.business.smart.config.device.verify.QuecDeviceVerifyDialog
import com.galrenex.business.smart.config.device.verify.SmartConfigVerifier
import com.galrenex.oem.config.utils.NetworkUtil
import app.log.Logger2
import permission.service.PermissionManagerImpl
import smartconfig.SmartConfigNavigator

object SmartConfigImpl : SmartConfigNavigator {

    // Last started verification and net config flows
    private var currentVerify: SmartConfigVerifier? = null
    /**
     * Each new start overwrites this reference, and nothing here clears it.
     */
    private var currentNetConfig: DeviceNetConfigManager? = null

    private fun checkNetworkThen(context: Context?, callback: (FragmentActivity) -> Unit) {
        // A null context or one that is not a FragmentActivity only logs an error, so neither the
        // flow nor the caller's QuecSimpleCallBack ever runs.
        val activity = context as? FragmentActivity
        if (activity == null) {
            Logger2.error("SmartConfigImpl", "checkEnv fail, activity is not FragmentActivity!")
            return
        }
        NetworkUtil.getCurrentNetworkStatus(object : NetworkUtil.OnNetWorkCallback {
            override fun onResult(connected: Boolean) {
                // The connectivity result is posted to the main thread, so the permission request
                // and the flow callback run there.
                ThreadUtils.postToMain { runIfConnected(connected, activity, callback) }
            }

            private fun runIfConnected(connected: Boolean, activity: FragmentActivity, callback: (FragmentActivity) -> Unit) {
                if (connected) {
                    PermissionManagerImpl
                        .requestPermission(activity) { granted ->
                            invokeIfTrue(callback, activity, granted)
                        }
                } else {
                    // With no connection the user sees the default error toast, and again the
                    // caller's callback is never invoked.
                    ToastUtils2.show(com.galrenex.sdk.mvvm.R.string.quec_error_code_default)
                }
            }

            private fun invokeIfTrue(
                callback: (FragmentActivity) -> Unit,
                activity: FragmentActivity,
                granted: Boolean
            ) {
                // A denied permission drops the request silently, with no result reported.
                if (granted) {
                    callback.invoke(activity)
                }
            }

        }, activity)
    }

    override fun jumpToSmartConfig(activity: Activity, pk: String, dk: String, callBack: QuecSimpleCallBack) {
        checkNetworkThen(activity) {
            // This cast cannot fail here, because checkNetworkThen reaches this block only after
            // confirming that the same activity is a FragmentActivity.
            DeviceNetConfigManager(activity as FragmentActivity, pk, dk) { result ->
                onNetConfigResult(callBack, result)
            }.also {
                currentNetConfig = it
                // The manager is stored before start is called, so the field already refers to it
                // while the flow runs.
                it.start()
            }
        }
    }

    private fun onVerifyResult(
        callBack: QuecSimpleCallBack,
        result: QuecResult<Int>
    ) {
        Logger2.info("SmartConfigImpl", "verifySingleDeviceStart onResult:" + result.isSuccess)
        // Only a successful result posts the refresh event. The caller's callback runs in both
        // cases, after the event has been posted.
        if (result.isSuccess) {
            // 刷新设备列表
            Logger2.info("SmartConfigImpl", "verifySingleDeviceStart refresh device list")
            val event = RefreshDeviceListEvent()
            EventBus.getDefault().post(event)
        }
        callBack.onResult(result)
    }

    override fun jumpToDeviceSelect(
        activity: FragmentActivity?,
        deviceModelList: List<DeviceModel>,
        callBack: QuecSimpleCallBack
    ) {
        checkNetworkThen(activity) {
            // The dialog receives the caller's callback directly, so results from this path skip
            // the refresh handlers used by the other two entry points.
            val dialog = QuecDeviceVerifyDialog()
            dialog.setDevices(deviceModelList)
            dialog.setCallback(callBack)
            dialog.show(it.supportFragmentManager, "QuecDeviceVerifyDialog")
        }
    }

    override fun jumpToAddDevice(activity: Activity, pk: String, dk: String, callBack: QuecSimpleCallBack) {
        checkNetworkThen(activity) {
            // Each call creates a fresh verifier that replaces the previous one in currentVerify.
            SmartConfigVerifier().let {
                currentVerify = it
                // The verifier is given the original Activity, not the FragmentActivity passed to
                // this block; both refer to the same object.
                it.startVerify(activity, pk, dk) { result ->
                    onVerifyResult(callBack, result)
                }
            }

        }
    }

    private fun onNetConfigResult(
        callBack: QuecSimpleCallBack,
        result: QuecResult<Int>
    ) {
        Logger2.info("SmartConfigImpl", "netConfigSingleDeviceStart onResult:" + result.isSuccess)
        // This mirrors onVerifyResult: a success posts RefreshDeviceListEvent, then every result
        // is forwarded to the caller.
        if (result.isSuccess) {
            // 刷新设备列表
            Logger2.info("SmartConfigImpl", "netConfigSingleDeviceStart refresh device list")
            val event = RefreshDeviceListEvent()
            EventBus.getDefault().post(event)
        }
        callBack.onResult(result)
    }
}
