/*
 * Hosts a React Native fragment in a portrait activity and passes activity results and runtime
 * permission results on to it. initData gets the fragment from DeviceRouter, built from the intent
 * extras, and adds it to the frame container. For permissions, requestPermissions stores the React
 * listener and onRequestPermissionsResult wraps the answer in a Callback. onResume then runs that
 * Callback and clears it.
 */
package com.galrenex.business.panel.ui

import router.DeviceRouter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.facebook.react.bridge.Callback
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.galrenex.business.device.panel.R
import com.galrenex.business.device.panel.databinding.ActivityQuecRnBinding
import com.galrenex.business.panel.viewmodel.RNActivityViewModel
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity

class QuecRNActivity : QuecBaseVMActivity<ActivityQuecRnBinding,RNActivityViewModel>(), PermissionAwareActivity{

    /**
     * Holds at most one deferred permission result, and a newer result replaces one that has not
     * been delivered yet.
     */
    private var pendingCallback: Callback? = null

    private var permissionListener: PermissionListener? = null


    override fun initData() {
        val bundle = intent.extras
        val quecRNFragment: Fragment = DeviceRouter.getInstance().inflateFragment(this, bundle)
        supportFragmentManager.beginTransaction()
            .add(R.id.frame, quecRNFragment).commitAllowingStateLoss()
    }

    override fun createBinding(): ActivityQuecRnBinding {
        return ActivityQuecRnBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<RNActivityViewModel> {
        return RNActivityViewModel::class.java
    }

    override fun observeData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every attached fragment gets the result, not only the React one, because the request
        // code is not checked here.
        val fragments = supportFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            for (fragment in fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null rather than savedInstanceState means no fragment state from a previous
        // instance is restored.
        super.onCreate(null)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The listener is notified once the activity is resumed again
        pendingCallback = Callback {
            permissionListener?.onRequestPermissionsResult(requestCode, permissions as Array<String>, grantResults)
            // The listener is cleared after one delivery, so a later result with no new request
            // has no listener to reach.
            permissionListener = null
        }
    }

    override fun onResume() {
        super.onResume()
        pendingCallback?.invoke()
        pendingCallback = null
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun requestPermissions(permissions: Array<String>?, requestCode: Int, listener: PermissionListener?) {
        permissionListener = listener
        // If permissions is null, the listener is still stored, but no request is made.
        permissions?.let {
            requestPermissions(it, requestCode)
        }
    }
}
