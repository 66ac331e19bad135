/*
 * Snapshots location services (GPS or network provider), the location permission, Bluetooth and
 * the Bluetooth permissions, then maps them to a state. The state is 1 when location is off or
 * unpermitted, 2 when Bluetooth is off (or, from API 31, unpermitted), and 3 otherwise.
 * resolveState refreshes first, so the fields reflect the moment of that call.
 */
package permissionstate;

import android.content.Context;
import android.os.Build;

public class ConnectEnvironment {
    public boolean gpsEnabled;
    public boolean locationPermissionGranted;
    public boolean bluetoothEnabled;
    public boolean blePermissionGranted;

    public int resolveStateApi31() {
        if (!gpsEnabled || !locationPermissionGranted) {
            return 1;
        }
        if (!blePermissionGranted || !bluetoothEnabled) {
            return 2;
        }
        return 3;
    }

    /**
     * blePermissionGranted is ignored here, matching hasBlePermissions, which returns true below
     * API 31.
     */
    public int resolveStateLegacy() {
        if (!gpsEnabled || !locationPermissionGranted) {
            return 1;
        }
        if (!bluetoothEnabled) {
            return 2;
        }
        return 3;
    }

    public void refresh(Context context) {
        gpsEnabled = BleWifiChannelHelper.isLocationEnabled(context);
        locationPermissionGranted = BleWifiChannelHelper.hasLocationPermission(context);
        bluetoothEnabled = BluetoothStatus.isBluetoothEnabled();
        blePermissionGranted = BleWifiChannelHelper.hasBlePermissions(context);
    }

    public int resolveState(Context context) {
        refresh(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return resolveStateApi31();
        }
        return resolveStateLegacy();
    }
}
