/*
 * Shows a popup that explains why a permission is needed, and lets the user request that
 * permission by tapping a link inside the tip text. Construction turns off dismissal by touching
 * outside, clears the background, inflates the layout and then styles the views. Tapping the link
 * runs requestPermission, which takes one of three paths. It closes the popup if the permission is
 * already held, opens the app settings if the permission was permanently denied, or otherwise asks
 * the system while a PermissionDialog is shown. The caller gets results through the QuecCallback,
 * either from that system request or later from notifyIfPermissionGranted.
 */
package com.galrenex.business.scan.code.popup

import dialog.PermissionDialog
import permission.PermissionUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.ActivityTracker
import com.galrenex.basic.common.utils.QuecSpanUtil
import com.galrenex.business.scan.code.R
import com.galrenex.business.scan.code.databinding.QuecScanCodeCameraPhotoPermissionPopBinding
import permissionstate.AppSettingsOpener
import razerdp.basepopup.BasePopupWindow

class CameraPhotoPermissionPopup constructor(
    context: FragmentActivity,
    call: QuecCallback<Boolean>,
    name: String,
    tipText: String
): BasePopupWindow(context) {

    private lateinit var mBinding: QuecScanCodeCameraPhotoPermissionPopBinding
    private var activity: FragmentActivity = context
    private var callback: QuecCallback<Boolean> = call
    private var permissionName: String = name
    private var tipText: String = tipText

    init {
        setOutSideDismiss(false)
        setBackground(null as android.graphics.drawable.Drawable?)
        setContentView(R.layout.quec_scan_code_camera_photo_permission_pop)
        // setupViews reads mBinding, which is assigned only in onViewCreated, so this call must stay
        // after the calls above.
        setupViews()
    }

    private fun setupViews() {
        // Builds one span: the tip text in white at size 18, two spaces, and then the bold
        // go-to-settings text, which can be clicked and runs requestPermission.
        QuecSpanUtil.with(mBinding.tvTips)
            .append(tipText).setForegroundColor(ActivityTracker.getColor(com.galrenex.basic.ui.R.color.white))
            .setFontSize(18, true).append("  ").setFontSize(18, true)
            .append(activity.getString(com.galrenex.ui.config.R.string.quec_smart_config_go_setting)).setFontSize(18, true).setClickSpan(
                ActivityTracker.getColor(com.galrenex.ui.config.R.color.M0), false, {
                    requestPermission()
                }
            ).setBold().create()
        // Closing with this button dismisses the popup without calling the callback.
        mBinding.imgClose.setOnClickListener {
            dismiss()
        }
    }

    private fun requestPermission() {
        // If the permission is already granted, the popup only closes and the callback is not
        // called.
        if (PermissionUtils.hasPermission(activity, permissionName)) {
            dismiss()
        } else if (PermissionUtils.isPermanentlyDenied(activity, permissionName)) {
            // This path reports nothing to the callback. A grant made in settings reaches the
            // caller only if notifyIfPermissionGranted is called while the popup is still showing.
            AppSettingsOpener.open(activity)
        } else {
            val dialog = PermissionDialog(activity)
            // The message always uses the camera permission string, whatever permissionName holds.
            dialog.setMessage(activity.getString(com.galrenex.business.scan.code.R.string.quec_permission_camera_device))
            dialog.show()
            PermissionUtils.createRequester(activity)
                .permissions(permissionName)
                .onResult { allGranted, _, _ ->
                    dialog.dismiss()
                    // allGranted is passed as both arguments, so a denial also reaches the caller,
                    // as false. The popup is not dismissed here.
                    callback.onResult(QuecResult(allGranted, allGranted))
                }
        }
    }

    override fun onViewCreated(contentView: View) {
        mBinding = QuecScanCodeCameraPhotoPermissionPopBinding.bind(contentView)
    }

    fun notifyIfPermissionGranted() {
        // Only a grant is ever reported, and only while the popup is showing.
        if (PermissionUtils.hasPermission(activity, permissionName) && isShowing) {
            callback.onResult(QuecResult(true, true))
        }
    }
}
