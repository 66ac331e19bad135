/*
 * Requests the WRITE_SETTINGS special permission as one step of a permission chain. It finishes at
 * once when this is not a special request and treats the permission as granted below Android M. If
 * writing is already allowed it finishes; otherwise it shows the reason dialog or, when that is
 * absent, the forward-to-settings dialog.
 */
package com.permissionx.guolindev.request

import android.Manifest
import android.os.Build
import android.provider.Settings

class WriteSettingsRequest(permissionBuilder: PermissionBuilder) :
    BaseTask(permissionBuilder) {

    override fun request() {
        if (!permissionBuilder.isSpecialRequest) {
            finish()
            return
        }
        // Below M, whether on the device or by target SDK, the permission is moved into the
        // granted set and out of the denied set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissionBuilder.targetSdkVersion < Build.VERSION_CODES.M) {
            permissionBuilder.grantedPermissions.add(Manifest.permission.WRITE_SETTINGS)
            permissionBuilder.deniedPermissions.remove(Manifest.permission.WRITE_SETTINGS)
            finish()
        } else if (Settings.System.canWrite(permissionBuilder.appContext)) {
            finish()
        } else {
            val permissions = listOf(Manifest.permission.WRITE_SETTINGS)
            val explainReasonScope = permissionBuilder.explainReasonScope
            if (explainReasonScope != null) {
                explainReasonScope.showRequestReasonDialog(explainScope, permissions, true)
            } else {
                val forwardScope = permissionBuilder.forwardScope
                if (forwardScope != null) {
                    forwardScope.showForwardToSettingsDialog(explainScope, permissions)
                } else {
                    finish()
                }
            }
        }
    }

    override fun onPermissionsResult(permissions: List<String>) {
        // Hands control back to the builder, which requests WRITE_SETTINGS with this task.
        permissionBuilder.requestWriteSettingsNow(this)
    }

}
