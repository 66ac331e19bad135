/*
 * Both public calls go through request. It hands the permission list to the PermissionUtils
 * requester for the activity and passes the all-granted flag on as both the success flag and the
 * data of the QuecResult.
 */
package app.permission.util

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import permission.PermissionUtils

/**
 * Asks for the app's own location and Bluetooth permissions; the result's data is true when all
 * of them were granted.
 */
object AppPermissionRequester {

    fun requestAppLocationPermission(context: FragmentActivity, callback: QuecCallback<Boolean>) {
        // Fine and coarse location are asked for together, so granting only coarse location yields
        // false.
        request(context, callback, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun requestAppBluetoothPermission(context: FragmentActivity, callback: QuecCallback<Boolean>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Below Android 12 Bluetooth needs no runtime permission.
            callback.onResult(QuecResult(true, true))
            return
        }
        // From Android 12 the three Bluetooth permissions are asked for in one request, and a
        // single refusal makes the result false.
        request(context, callback, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE)
    }

    private fun request(context: FragmentActivity, callback: QuecCallback<Boolean>, vararg permissions: String) {
        // The other two arguments of the result lambda are ignored; only allGranted reaches the
        // callback.
        PermissionUtils.createRequester(context).permissions(*permissions).onResult { allGranted, _, _ ->
            callback.onResult(QuecResult(allGranted, allGranted))
        }
    }
}
