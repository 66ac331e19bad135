/*
 * Decides whether a device connection may proceed by checking four conditions: location services
 * are on, the app holds fine location, the Bluetooth adapter is on, and the app holds Bluetooth
 * permissions. Each request re-reads all four into the shared flags. If anything is missing, it
 * shows the location dialog first, then the Bluetooth dialog. A grant reported by a dialog re-runs
 * the whole check, so the missing steps are walked one at a time until the caller gets true or
 * false. At most one of the two dialogs is on screen, since each show dismisses the other.
 */
package app.permission

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.log.Logger2
import app.permission.api.PermissionCallback
import app.permission.api.PermissionChecker
import app.connect.BlePermissionChecker
import app.permission.util.AppPermissionRequester
import app.util.AppSettingsLauncher
import app.ui.permission.BluetoothPermissionDialog
import app.ui.permission.LocationPermissionDialog
import app.toast.ToastUtils2
import com.galrenex.business.permission.manager.R

class PermissionManagerImpl : PermissionChecker {

    companion object {
        private const val logTag = "QuecPermissionManagerImpl"
    }

    private var locationDialog: LocationPermissionDialog? = null
    private var bluetoothDialog: BluetoothPermissionDialog? = null

    // 权限状态
    private var hasSystemLocation = false
    private var hasAppLocation = false
    private var hasSystemBluetooth = false
    /**
     * The app Bluetooth flag only counts toward the overall result on Android 12 (S) and above;
     * below that, the first three flags decide.
     */
    private var hasAppBluetooth = false

    /**
     * Nothing is prepared here; all state is read fresh on each request.
     */
    override fun init(context: Context) {
    }

    override fun requestConnectDevicePermission(
        context: FragmentActivity,
        callback: PermissionCallback
    ) {

        Logger2.info(logTag, "requestConnectDevicePermission")
        // 刷新权限状态
        refreshPermissionState(context)

        // 判断是否全部权限均已授权
        var isAllPermissionGranted = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            isAllPermissionGranted = (hasSystemLocation
                    && hasAppLocation
                    && hasSystemBluetooth
                    && hasAppBluetooth)
        } else {
            isAllPermissionGranted = (hasSystemLocation
                    && hasAppLocation
                    && hasSystemBluetooth)
        }
        if (isAllPermissionGranted) {
            dismissDialogs()
            callback.onResult(true)
            return
        }

        // 如果有未授权的权限，则先弹出提示框
        val bluetoothDialogCallback = PermissionCallback { isGranted ->
            dismissDialogs()
            if (isGranted) {
                requestConnectDevicePermission(context, PermissionCallback { result ->
                    dismissDialogs()
                    callback.onResult(result)
                })
            } else {
                callback.onResult(false)
            }
        }

        // 如果没有授权位置信息
        if (!hasSystemLocation || !hasAppLocation) {
            // Location is checked before Bluetooth, so both dialogs are never queued at once.
            showLocationDialog(context, bluetoothDialogCallback)
            return
        }

        // 如果有未授权的蓝牙
        if (!hasSystemBluetooth || !hasAppBluetooth) {
            showBluetoothDialog(context, bluetoothDialogCallback)
            return
        }
    }

    private fun showLocationDialog(context: FragmentActivity, callback: PermissionCallback?) {
        bluetoothDialog?.dismiss()
        // If this dialog is already showing, a repeat call returns here and the new callback is
        // not attached.
        if (locationDialog?.isShowing == true) return

        locationDialog = LocationPermissionDialog(context).apply {

            //点击"退出"按钮
            setOnQuitClickListener {
                rejectLocationDialog(this, callback)
            }

            //点击"系统位置信息"
            setOnGoSystemLocationClickListener {
                openSystemLocationSettings(this, context)
            }

            // 点击"请求应用位置信息"
            setOnGoAppLocationClickListener {
                handleAppLocationClick(context, callback, this)
            }
        }
        // Buttons are updated after show from the flags just refreshed, so steps already granted
        // can be reflected.
        locationDialog!!.show()
        locationDialog?.updateButtons(
            hasSystemLocation,
            hasAppLocation
        )
    }

    @SuppressLint("MissingPermission")
    private fun showBluetoothDialog(context: FragmentActivity, callback: PermissionCallback?) {
        locationDialog?.dismiss()
        if (bluetoothDialog?.isShowing == true) return

        bluetoothDialog = BluetoothPermissionDialog(context).apply {
            // 点击 "退出"
            setOnQuitClickListener { rejectBluetoothDialog(this, callback) }

            // 点击 "系统蓝牙"
            setOnGoSystemBlueToothClickListener {
                handleSystemBluetoothClick(context, this)
            }

            // 点击 "请求应用蓝牙"
            setOnGoAppBlueToothClickListener {
                handleAppBluetoothClick(context, callback, this)
            }
        }
        // The Bluetooth dialog shows the same state as refreshPermissionState left it.
        bluetoothDialog!!.show()
        bluetoothDialog?.updateButtons(
            hasSystemBluetooth,
            hasAppBluetooth
        )
    }

    private fun rejectBluetoothDialog(dialog: BluetoothPermissionDialog, callback: PermissionCallback?) {
        // Quitting cancels the dialog and reports false, ending the request chain.
        dialog.cancel()
        callback?.onResult(false)
    }

    private fun handleAppBluetoothClick(
        context: FragmentActivity,
        callback: PermissionCallback?,
        dialog: BluetoothPermissionDialog
    ) {
        AppPermissionRequester.requestAppBluetoothPermission(
            context,
            { result ->
                if (result.data as Boolean) {
                    callback?.onResult(true)
                } else {
                    AppSettingsLauncher.openAppSettings(context)
                }
                dialog.cancel()
            })
    }

    private fun handleSystemBluetoothClick(
        context: FragmentActivity,
        dialog: BluetoothPermissionDialog
    ) {
        // State is re-read here because the user may have granted the app permission since the
        // dialog opened.
        refreshPermissionState(context)

        // 检查应用自身的蓝牙权限
        if (!hasAppBluetooth) {
            ToastUtils2.showToast(
                context,
                context.getString(R.string.quec_please_open_app_ble_first)
            )
            return
        }

        // 启动系统界面开启蓝牙
        dialog.cancel()
        // Started with startActivity, so no result comes back here and no callback fires. The new
        // adapter state is only seen on the next request.
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        context.startActivity(enableBtIntent)
    }

    private fun rejectLocationDialog(
        dialog: LocationPermissionDialog,
        callback: PermissionCallback?
    ) {
        dialog.cancel()
        callback?.onResult(false)
    }

    /**
     * 处理应用层对"位置信息"权限的请求
     */
    private fun handleAppLocationClick(
        context: FragmentActivity,
        callback: PermissionCallback?,
        dialog: LocationPermissionDialog
    ) {

        // Same flow as the Bluetooth request: true reports success and triggers a recheck, a
        // refusal opens app settings, and the dialog closes in both cases.
        AppPermissionRequester.requestAppLocationPermission(context, { result ->
            if (result.data as Boolean) {
                callback?.onResult(true)
            } else {
                AppSettingsLauncher.openAppSettings(context)
            }
            dialog.cancel()
        })
    }

    private fun openSystemLocationSettings(
        dialog: LocationPermissionDialog,
        context: FragmentActivity
    ) {
        // Opening location settings cancels the dialog without reporting a result.
        dialog.cancel()
        val intent = Intent()
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }

    private fun dismissDialogs() {
        locationDialog?.dismiss()
        // The references are cleared so the next show builds a fresh dialog and the isShowing
        // guards don't see a stale one.
        locationDialog = null
        bluetoothDialog?.dismiss()
        bluetoothDialog = null
    }

    private fun refreshPermissionState(context: Context) {
        // All four flags are overwritten together, so the checks in requestConnectDevicePermission
        // always see one consistent snapshot.
        hasSystemLocation = BlePermissionChecker.isGpsEnabled(context)
        hasAppLocation = BlePermissionChecker.hasFineLocationPermission(context)
        hasSystemBluetooth = BlePermissionChecker.isBluetoothEnabled()
        hasAppBluetooth = BlePermissionChecker.hasBluetoothPermissions(context)

        Logger2.info(logTag, "getPermission, hasSystemLocation: $hasSystemLocation ,hasAppLocation: $hasAppLocation ,hasSystemBluetooth: $hasSystemBluetooth ,hasAppBluetooth: $hasAppBluetooth")
    }
}
