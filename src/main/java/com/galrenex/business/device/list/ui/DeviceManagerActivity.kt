/*
 * Hosts the device list screen. The title bar's back button finishes the activity, and the
 * container R.id.frame holds a DeviceListFragment built from the launching intent's extras.
 */
package com.galrenex.business.device.list.ui

import android.os.Bundle
import com.galrenex.business.device.list.R
import com.galrenex.business.device.list.databinding.QuecDeviceListDeviceManagerActivityBinding
import com.galrenex.sdk.mvvm.activity.QuecBaseActivity

public class DeviceManagerActivity : QuecBaseActivity<QuecDeviceListDeviceManagerActivityBinding>() {

    override fun createBinding(): QuecDeviceListDeviceManagerActivityBinding {
        return QuecDeviceListDeviceManagerActivityBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // This commits at once instead of queuing, so the fragment is in place when initData
        // returns. Allowing state loss avoids an exception if state was already saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame, DeviceListFragment.newInstance(intent.extras))
            .commitNowAllowingStateLoss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setBackClickListener {
            finish()
        }.build()
    }
}
