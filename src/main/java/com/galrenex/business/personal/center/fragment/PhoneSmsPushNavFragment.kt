/*
 * Shows entry tiles for the phone-call and SMS push services set in the OEM user-center config,
 * and opens a device panel for the one the user taps. setupListeners caches the two sub-configs in
 * fields, then refreshNavItems decides which containers are visible, sets their titles and picks
 * light or dark backgrounds. The click listeners from initData send each phone or SMS tile to its
 * open method. Each open method builds a QuecDevicePanelInfo from the cached config and hands it
 * to DeviceRouter, reading the fields as they are at click time.
 */
package com.galrenex.business.personal.center.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.business.device.panel.api.entity.QuecDevicePanelInfo
import com.galrenex.business.personal.center.R
import com.galrenex.business.personal.center.databinding.QuecPersonalCenterFragmentPhoneSmsPushNavBinding
import com.galrenex.business.personal.center.viewModel.PhoneMsgPushNavViewModel
import com.galrenex.oem.config.QuecOemAppConfig
import com.galrenex.oem.config.common.QuecUserCenterSubModel
import com.galrenex.oem.config.utils.QuecDarkModeUtil
import com.galrenex.oem.config.utils.QuecUserCenterConfigUtil
import com.galrenex.sdk.mvvm.fragment.QuecBaseVMFragment
import listener.OnSingleClickListener
import router.DeviceRouter

/**
 * 手机 & 短信推送
 */
class PhoneSmsPushNavFragment :
    QuecBaseVMFragment<QuecPersonalCenterFragmentPhoneSmsPushNavBinding, PhoneMsgPushNavViewModel>() {

    /**
     * A null value means the service is not configured; both fields drive which tiles are shown
     * and what each panel open sends.
     */
    private var smsModel: QuecUserCenterSubModel? = null   // sms 服务配置
    private var callModel: QuecUserCenterSubModel? = null  // call 服务配置

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ) = QuecPersonalCenterFragmentPhoneSmsPushNavBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<PhoneMsgPushNavViewModel> = PhoneMsgPushNavViewModel::class.java

    override fun observeViewModel() = Unit

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The long and short tiles of one service open the same panel. OnSingleClickListener wraps
        // each click handler.
        binding.clLongPhonePush.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                openPhonePushPanel()
            }
        })
        binding.clLongSmsPush.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                openSmsPushPanel()
            }
        })
        binding.clShortPhonePush.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                openPhonePushPanel()
            }
        })
        binding.clShortSmsPush.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                openSmsPushPanel()
            }
        })
    }

    override fun setupListeners() {
        // 读取两个子项配置
        smsModel = QuecOemAppConfig.userCenter.sms
        callModel = QuecOemAppConfig.userCenter.call
        refreshNavItems()
    }

    private fun refreshNavItems() {
        // Hides all three containers first so that a repeat call never leaves a container visible
        // from an earlier state.
        binding.clLongPhonePush.visibility = View.GONE
        binding.clLongSmsPush.visibility = View.GONE
        binding.clPhoneAndSmsPush.visibility = View.GONE

        // Both services present shows only the combined row; exactly one shows its single long
        // tile; neither leaves everything hidden.
        if (callModel != null && smsModel != null) {
            binding.clPhoneAndSmsPush.visibility = View.VISIBLE
            // A null title becomes an empty string before it reaches getServiceTitle.
            binding.tvPhone.text = QuecUserCenterConfigUtil.getServiceTitle(context, callModel?.title?:"")
            binding.tvSms.text = QuecUserCenterConfigUtil.getServiceTitle(context, smsModel?.title?:"")
        } else {
            if (callModel != null) {
                binding.clLongPhonePush.visibility = View.VISIBLE
                binding.tvSinglePhone.text = QuecUserCenterConfigUtil.getServiceTitle(context, callModel?.title?:"")
            }
            if (smsModel != null) {
                binding.clLongSmsPush.visibility = View.VISIBLE
                binding.tvSingleSms.text = QuecUserCenterConfigUtil.getServiceTitle(context, smsModel?.title?:"")
            }
        }

        // Backgrounds are set for all four tiles, visible or not, based on the application-wide
        // dark-mode check rather than the fragment context.
        if (QuecDarkModeUtil.isDarkMode(QuecBaseApp.getInstance())) {
            binding.ivLongPhonePushBg.setImageResource(R.mipmap.quec_personal_center_item_long_phone_push_bg_dark)
            binding.ivLongSmsPushBg.setImageResource(R.mipmap.quec_personal_center_item_long_sms_push_bg_dark)
            binding.ivShortPhonePushBg.setImageResource(R.mipmap.quec_personal_center_item_short_phone_push_bg_dark)
            binding.ivShortSmsPushBg.setImageResource(R.mipmap.quec_personal_center_item_short_sms_push_bg_dark)
        } else {
            binding.ivLongPhonePushBg.setImageResource(R.mipmap.quec_personal_center_item_long_phone_push_bg)
            binding.ivLongSmsPushBg.setImageResource(R.mipmap.quec_personal_center_item_long_sms_push_bg)
            binding.ivShortPhonePushBg.setImageResource(R.mipmap.quec_personal_center_item_short_phone_push_bg)
            binding.ivShortSmsPushBg.setImageResource(R.mipmap.quec_personal_center_item_short_sms_push_bg)
        }
    }

    private fun openPhonePushPanel() {
        val info = QuecDevicePanelInfo().apply {
            // The panelId is serialized with GsonUtil.toJson2 instead of being assigned directly.
            panelId = GsonUtil.toJson2(callModel?.panelId)
            // The route falls back to "PhonePushService" when callModel, its params or routerName
            // is null. The key is spelled "RoutName" as written.
            extraProps = hashMapOf<String, Any>("RoutName" to (callModel?.params?.routerName ?: "PhonePushService"))
        }
        // requireActivity throws if the fragment is not attached when the click arrives.
        DeviceRouter.getInstance().openPanel(requireActivity(), info)
    }

    private fun openSmsPushPanel() {
        val info = QuecDevicePanelInfo().apply {
            panelId = GsonUtil.toJson2(smsModel?.panelId)
            // Same as the phone panel, with "SmsPushService" as the fallback route.
            extraProps = hashMapOf<String, Any>("RoutName" to (smsModel?.params?.routerName ?: "SmsPushService"))
        }
        DeviceRouter.getInstance().openPanel(requireActivity(), info)
    }
}
