/*
 * Starts a BLE connection to a device only after location and Bluetooth checks pass.
 * connectWifiChannel gets a state from ConnectEnvironment: 1 shows a location dialog, 2 shows a
 * Bluetooth dialog, and any other value shows loading, starts a BleConnectCountDownTimer held in
 * connectTimer and asks IotChannelController to connect over BLE. The dialog buttons lead to
 * system settings, app settings or the runtime permission requests below, which report a boolean
 * through QuecCallback. The passed context is cast to FragmentActivity, Activity or
 * QuecBaseCommonActivity depending on the path.
 */
package permissionstate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.iot.IotChannelController;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.ToastUtils;
import com.galrenex.business.wifiSwitch.module.R;
import com.galrenex.sdk.iot.channel.kit.constaint.DataSendMode;
import com.galrenex.sdk.mvvm.activity.QuecBaseCommonActivity;
import device.wifi.WifiProvisionConfig;
import permission.PermissionUtils;
import permissiondialog.BluetoothPermissionDialog;
import permissiondialog.LocationPermissionDialog;

public class BleWifiChannelHelper {
    //Android 12以上需使用蓝牙扫描权限，否则不兼容
    private static final String[] blePermissionsWithLocation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
        new String[] {android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_ADVERTISE, android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.ACCESS_FINE_LOCATION} :
        new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Only index 0 is read by the checks and requests below.
     */
    private static final String[] locationPermissions = new String[] {
        android.Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public static boolean hasLocationPermission(Context context) {
        // Below API 23, permissions are granted at install time, so the check returns true without
        // asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, locationPermissions[0]) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasBlePermissions(Context context) {
        // Before API 31 the Bluetooth runtime permissions do not exist, so the method returns
        // true. From API 31, the first entry not granted makes it return false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            for (String permission : blePermissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checked as a whole by hasBlePermissions and requested as a whole by requestBlePermissions.
     * The pre-checks in requestBlePermissions look only at BLUETOOTH_SCAN.
     */
    private static final String[] blePermissions = new String[] {
        android.Manifest.permission.BLUETOOTH_SCAN,
        android.Manifest.permission.BLUETOOTH_ADVERTISE,
        android.Manifest.permission.BLUETOOTH_CONNECT
    };

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Location counts as on when either provider is enabled; for example, network only with
        // GPS off still returns true.
        return gpsEnabled || networkEnabled;
    }

    /**
     * On a grant, refreshes both status indicators on the dialog from fresh checks. On a refusal
     * or permanent denial, opens this app's settings page. The dialog is cancelled in both cases,
     * after any status update.
     */
    private static void requestLocationFromApp(Context context, LocationPermissionDialog locationPermissionDialog) {
        requestLocationPermission((FragmentActivity) context, result -> {
            if (result.getData()) {
                boolean isLocationEnabled = isLocationEnabled(context);
                boolean isLocationPermissionGranted = hasLocationPermission(context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    locationPermissionDialog.updateStatus(isLocationEnabled, isLocationPermissionGranted);
                }
            } else {
                AppSettingsOpener.open((Activity) context);
            }
            dismissLocationDialog(locationPermissionDialog);
        });
    }

    private static void dismissLocationDialog(LocationPermissionDialog locationPermissionDialog) {
        //关闭弹窗
        locationPermissionDialog.cancel();

    }

    /**
     * Reports a QuecResult of (true, true) when ACCESS_FINE_LOCATION is already held or is granted
     * at the prompt. Reports (false, false) when it is refused or permanently denied; permanent
     * denial skips the system prompt entirely.
     */
    public static void requestLocationPermission(FragmentActivity activity, QuecCallback<Boolean> callback) {
        if (PermissionUtils.hasPermission(activity, locationPermissions[0])) {
            callback.onResult(new QuecResult<>(true, true));
            return;
        }
        if (PermissionUtils.isPermanentlyDenied(activity, locationPermissions[0])) {
            //权限被禁用
            callback.onResult(new QuecResult<>(false, false));
            return;
        }
        // Open system permission dialog
        PermissionUtils.createRequester(activity)
            .permissions(locationPermissions[0])
            .onResult((allGranted, grantedList, deniedList) -> {
                if (allGranted) {
                    callback.onResult(new QuecResult<>(true, true));
                } else {
                    callback.onResult(new QuecResult<>(false, false));

                }
            });
    }

    /**
     * Follows the same flow as requestLocationPermission, except the prompt asks for all three
     * Bluetooth permissions and succeeds only if all are granted.
     */
    public static void requestBlePermissions(FragmentActivity activity, QuecCallback<Boolean> callback) {
        if (PermissionUtils.hasPermission(activity, blePermissions[0])) {
            callback.onResult(new QuecResult<>(true, true));
            return;
        }
        if (PermissionUtils.isPermanentlyDenied(activity, blePermissions[0])) {
            //权限被禁用
            callback.onResult(new QuecResult<>(false, false));
            return;
        }
        // Open system permission dialog
        PermissionUtils.createRequester(activity)
            .permissions(blePermissions)
            .onResult((allGranted, grantedList, deniedList) -> {
                if (allGranted) {
                    callback.onResult(new QuecResult<>(true, true));
                } else {
                    callback.onResult(new QuecResult<>(false, false));

                }
            });
    }

    /**
     * Mirrors requestLocationFromApp for the Bluetooth dialog, feeding updateStatus the adapter
     * state and the full hasBlePermissions result.
     */
    private static void requestBluetoothFromApp(Context context, BluetoothPermissionDialog bluetoothPermissionDialog) {
        requestBlePermissions((FragmentActivity) context, result -> {
            if (result.getData()) {
                boolean isEnabled = BluetoothStatus.isBluetoothEnabled();
                boolean isBlePermissionGranted = hasBlePermissions(context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bluetoothPermissionDialog.updateStatus(isEnabled, isBlePermissionGranted);
                }
            } else {
                AppSettingsOpener.open((Activity) context);
            }
            dismissBluetoothDialog(bluetoothPermissionDialog);
        });
    }

    private static void enableBluetooth(Context context, BluetoothPermissionDialog bluetoothPermissionDialog) {
        //去系统设置打开蓝牙
        if (!hasBlePermissions(context)) {
            ToastUtils.showToast(context.getString(R.string.quec_please_open_app_ble_first));
            return;
        }
        bluetoothPermissionDialog.cancel();
        context.startActivity(new Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    /**
     * Closes the dialog, then opens the system location settings. State is not re-checked here; a
     * later connectWifiChannel call resolves it again.
     */
    private static void openLocationSettings(LocationPermissionDialog locationPermissionDialog, Context context) {
        //去系统设置
        locationPermissionDialog.cancel();
        Intent locationIntent = new Intent();
        locationIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(locationIntent);
    }

    private static void dismissBluetoothDialog(BluetoothPermissionDialog bluetoothPermissionDialog) {
        //关闭弹窗
        bluetoothPermissionDialog.cancel();
    }

    /**
     * Set by connectWifiChannel and cancelled from the timer's callbacks. It is package-private so
     * BleConnectCountDownTimer and BleConnectSuccessTask can reach it.
     */
    CountDownTimer connectTimer;

    public void connectWifiChannel(Context context, QuecDeviceModel deviceModel, boolean showWifiList, WifiProvisionConfig wifiProvisionConfig) {
        //统一管理用户权限
        ConnectEnvironment env = new ConnectEnvironment();
        // Location is checked before Bluetooth. So when both location and Bluetooth are missing,
        // the location dialog is shown first.
        int state = env.resolveState(context);
        if (state == 1) {
            LocationPermissionDialog locationPermissionDialog = new LocationPermissionDialog(context);
            //取消
            locationPermissionDialog.setOnQuitClickListener(() -> {
                dismissLocationDialog(locationPermissionDialog);
            });
            //去系统设置
            locationPermissionDialog.setOnGoSystemLocationClickListener(() -> {
                openLocationSettings(locationPermissionDialog, context);
            });
            //去应用设置
            locationPermissionDialog.setOnGoAppLocationClickListener(() -> {
                requestLocationFromApp(context, locationPermissionDialog);
            });
            // On this path the call ends with the dialog; no connection is attempted.
            locationPermissionDialog.show();
        } else if (state == 2) {
            BluetoothPermissionDialog bluetoothPermissionDialog = new BluetoothPermissionDialog(context);
            //取消
            bluetoothPermissionDialog.setOnQuitClickListener(() -> {
                dismissBluetoothDialog(bluetoothPermissionDialog);
            });
            //去系统蓝牙
            bluetoothPermissionDialog.setOnGoSystemBlueToothClickListener(() -> {
                enableBluetooth(context, bluetoothPermissionDialog);
            });
            //去系统权限设置
            bluetoothPermissionDialog.setOnGoAppBlueToothClickListener(() -> {
                requestBluetoothFromApp(context, bluetoothPermissionDialog);
            });

            bluetoothPermissionDialog.show();
        } else {
            //前置条件正常，开始接通，倒计时30秒,以连接上蓝牙通道为连接成功
            QuecBaseCommonActivity activity = (QuecBaseCommonActivity) context;
            activity.showLoading(QuecBaseApp.getInstance().getString(R.string.quec_wifi_channel_ble_connecting));
            // A 30000 ms countdown with a 3000 ms interval gives roughly ten polls of the channel
            // before the timeout task runs.
            connectTimer = new BleConnectCountDownTimer(this, 30000, 3000, context, deviceModel, showWifiList, wifiProvisionConfig);
            // The timer starts before connectDevice, so polling covers the whole attempt. Success
            // is judged only by ChannelManager reporting the BLE channel as connected.
            connectTimer.start();
            IotChannelController.getInstance().connectDevice(context.getApplicationContext(), deviceModel, DataSendMode.QuecIotDataSendModeBLE);
        }

    }
}
