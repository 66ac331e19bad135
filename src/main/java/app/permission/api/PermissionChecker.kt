/*
 * Extends BaseService so it can be looked up as a service. Its one call asks through the given
 * activity and answers through the callback.
 */
package app.permission.api

import androidx.fragment.app.FragmentActivity
import serviceapi.BaseService

/**
 * The permission-manager service ("quec_permission_manager_service"): gets the location and
 * Bluetooth permissions a device connection needs.
 */
interface PermissionChecker : BaseService {
    fun requestConnectDevicePermission(context: FragmentActivity, callback: PermissionCallback)
}
