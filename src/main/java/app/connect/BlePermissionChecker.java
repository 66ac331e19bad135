/*
 * Checks whether the device is ready for Bluetooth LE work. Four independent checks each query the
 * system afresh: the GPS location provider is on, fine-location permission is granted, the default
 * Bluetooth adapter is enabled, and on Android 12+ the scan, advertise and connect runtime
 * permissions are granted. isBleReady requires all four; nothing is cached between calls.
 */
package app.connect;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * 蓝牙权限检测工具
 */
public class BlePermissionChecker {
    // 根据API级别确定所需的权限
    private static final String[] REQUIRED_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
            new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION
            } :
            new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            };

    /**
     * Holds a single entry, which hasFineLocationPermission reads by index 0.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Only consulted on Android 12 (API 31) and above, where these became runtime permissions; all
     * three must be granted.
     */
    private static final String[] BLUETOOTH_PERMISSIONS = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    /**
     * 检查GPS是否开启
     */
    public static boolean isGpsEnabled(Context context) {
        // Only the GPS provider is tested, so a device with just network-based location enabled is
        // reported as not ready.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 检查是否已经授予必要的精细定位权限（Android 6.0+）
     */
    public static boolean hasFineLocationPermission(Context context) {
        // Below API 23 permissions are granted at install time, so there is nothing to check at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true; // Android 6.0以下版本默认有该权限
        }
        return ContextCompat.checkSelfPermission(context, LOCATION_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isBleReady(Context context) {
        // All four checks run before they are combined, so each one executes even when an earlier
        // one has already failed.
        boolean gpsEnabled = isGpsEnabled(context);
        boolean hasLocationPermission = hasFineLocationPermission(context);
        boolean bluetoothEnabled = isBluetoothEnabled();
        boolean hasBluetoothPermissions = hasBluetoothPermissions(context);
        return gpsEnabled && hasLocationPermission && bluetoothEnabled && hasBluetoothPermissions;
    }

    public static boolean hasBluetoothPermissions(Context context) {
        // Before Android 12 no runtime Bluetooth permission is checked and the method always
        // returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 新的蓝牙权限要求（Android 12+）
            for (String permission : BLUETOOTH_PERMISSIONS) {
                // The first permission not granted ends the loop with false; true needs every
                // entry granted.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } else {
            // 旧版本蓝牙权限要求
            return true;
        }
    }

    /**
     * 检查蓝牙是否已启用
     */
    public static boolean isBluetoothEnabled() {
        // On hardware without Bluetooth getDefaultAdapter returns null, and false is
        // returned.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }
}
