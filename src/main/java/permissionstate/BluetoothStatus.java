/*
 * Reports Bluetooth as on only when a default adapter exists and is enabled. A device with no
 * adapter gets false.
 */
package permissionstate;

import android.bluetooth.BluetoothAdapter;

public class BluetoothStatus {
    
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }
}
