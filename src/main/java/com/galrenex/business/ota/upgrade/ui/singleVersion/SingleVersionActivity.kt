/*
 * Shows version information for a device when only one version applies. initData sets up the back
 * button on the title bar and hands the launching intent to SingleVersionViewModel. observeData
 * then watches the view model's version list, which fills the text, and loadingLiveData4, which
 * swaps between the error view and the content.
 */
package com.galrenex.business.ota.upgrade.ui.singleVersion

import android.os.Bundle
import android.view.View
import com.galrenex.business.ota.upgrade.databinding.QuecOtaUpgradeActivitySingleVersionBinding
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo
import formatter.OtaVersionFormatter

/**
 * 只有一个版本
 */
class SingleVersionActivity :
    QuecBaseVMActivity<QuecOtaUpgradeActivitySingleVersionBinding, SingleVersionViewModel>() {
    override fun createBinding(): QuecOtaUpgradeActivitySingleVersionBinding {
        return QuecOtaUpgradeActivitySingleVersionBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // 设置标题栏返回按钮
        binding.titleBar
            .setLeftClickListener { onBackPressed() }
            .show()
        // The view model reads the intent here, and its results arrive through the observers
        // registered in observeData.
        viewModel.loadIntent(intent)
    }

    override fun observeData() {
        //显示版本信息
        viewModel.versionListLiveData.observe(this) { list ->
            if (list == null) return@observe
            // A null list is skipped, so the previously shown text stays.
            updateVersions(list)
        }
        //切换错误视图与内容的显示
        viewModel.loadingLiveData4.observe(this) { show ->
            toggleContentVisibility(show)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 根据夜间模式动态切换图片
        val isDarkMode = com.galrenex.oem.config.utils.QuecDarkModeUtil.isDarkMode(this)
        if (isDarkMode) {
            binding.imgUpgradeTick.setImageResource(com.galrenex.business.ota.upgrade.R.mipmap.quec_ota_no_device_dark)
        } else {
            binding.imgUpgradeTick.setImageResource(com.galrenex.business.ota.upgrade.R.mipmap.quec_ota_no_device)
        }
    }

    /** 显示版本信息 */
    private fun updateVersions(list: List<QuecOtaInfo.ComVer>) {
        binding.tvUpgradedContent.text = OtaVersionFormatter.formatVersions(this, list, false)
    }

    private fun toggleContentVisibility(show: Boolean) {
        // The two views are always set opposite each other: true shows errorView and hides
        // nsvContent, and false does the reverse.
        binding.errorView.visibility = if (show) View.VISIBLE else View.GONE
        binding.nsvContent.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun getViewModelClass(): Class<SingleVersionViewModel> =
        SingleVersionViewModel::class.java
}
