/*
 * Shows a list of open-source components and their licenses. initData wires the back button and
 * asks OpenLicenseViewModel to load the license data. observeData subscribes to licenseLiveData.
 * Each emitted string is parsed as a JSON array and handed to a new QuecOpenLicenseAdapter.
 */
package com.galrenex.business.personal.center.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrenex.basic.common.utils.GsonUtil
import app.toast.ToastUtils2
import com.galrenex.business.personal.center.adapter.QuecOpenLicenseAdapter
import com.galrenex.business.personal.center.databinding.QuecPersonalCenterActivityOpenLicenseBinding
import com.galrenex.business.personal.center.model.QuecOpenLicenseData
import com.galrenex.business.personal.center.viewModel.OpenLicenseViewModel
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity
import app.log.Logger2

class QuecOpenLicenseActivity :
    QuecBaseVMActivity<QuecPersonalCenterActivityOpenLicenseBinding, OpenLicenseViewModel>() {
    private val tag = "QuecOpenLicenseActivity"

    /**
     * Parses data as a JSON array of QuecOpenLicenseData and drops null elements. Each call
     * installs a new layout manager and adapter, so a later emission replaces the whole list.
     * Parse errors are only logged.
     */
    private fun showLicenses(data: String) {
        if (!TextUtils.isEmpty(data)) {
            try {
                val allLicenses = GsonUtil.fromJsonArray(
                    data, QuecOpenLicenseData::class.java
                )
                // A null parse result leaves the recycler untouched.
                if (allLicenses != null) {
                    val licenseAdapter = QuecOpenLicenseAdapter()
                    binding.recycler.layoutManager = LinearLayoutManager(context)
                    licenseAdapter.setList(allLicenses.filterNotNull())
                    binding.recycler.adapter = licenseAdapter
                }
            } catch (e: java.lang.Exception) {
                Logger2.error(tag, e.toString())
            }
        } else {
            // An empty string shows a toast and leaves the current list in place.
            ToastUtils2.show("data empty!")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun createBinding(): QuecPersonalCenterActivityOpenLicenseBinding {
        return QuecPersonalCenterActivityOpenLicenseBinding.inflate(
            layoutInflater
        )
    }

    override fun initData() {
        // build() is called after the listener is set; pressing back closes the activity.
        binding.titleBar.setBackClickListener(
            View.OnClickListener {
                finish()
            }).build()

        // The loaded data does not come back from this call; it arrives through licenseLiveData.
        viewModel.loadLicense()


    }

    override fun observeData() {
        // Observing with this activity as lifecycle owner stops updates once it is destroyed.
        viewModel.licenseLiveData.observe(this) {
            showLicenses(
                it
            )
        }
    }

    override fun getViewModelClass(): Class<OpenLicenseViewModel> = OpenLicenseViewModel::class.java


}
