/*
 * Forwards permission requests to a PermissionChecker registered with ServiceManager under a fixed
 * key. Each request entry point goes through checkPermission. That method looks the service up on
 * every call and asks it for the device-connection permission. When no service is registered, the
 * request is only logged and the callback is never called.
 */
package permission.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.log.Logger2
import service.ServiceManager
import com.galrenex.basic.common.base.QuecBaseApp
import app.permission.api.PermissionCallback
import app.permission.api.PermissionChecker

object PermissionManagerImpl : PermissionChecker {

    private fun logServiceMissing() {
        Logger2.error("QuecPermissionManager", "QuecPermissionManager service is not init")
    }

    private fun getPermissionService(): PermissionChecker? {
        // The lookup uses the app instance. If a registered object has another type, the cast
        // throws.
        return ServiceManager.getInstance()
            .getService(
                QuecBaseApp.getInstance(),
                "quec_permission_manager_service"
            ) as PermissionChecker?
    }

    override fun requestConnectDevicePermission(context: FragmentActivity, callback: PermissionCallback) {
        checkPermission(context, callback)
    }

    fun requestPermission(context: FragmentActivity, permissionCallback: PermissionCallback) {
        checkPermission(context, permissionCallback)
    }

    /**
     *  Check permission
     */
    fun checkPermission(context: FragmentActivity, permissionCallback: PermissionCallback) {
        val service = getPermissionService()
        if (service == null) {
            logServiceMissing()
            return
        }
        service.requestConnectDevicePermission(context, permissionCallback)
    }

    override fun init(context: Context) {}
}
