/*
 * Presents a bottom sheet explaining that a device is offline. The init block binds the layout
 * first, then wires the cancel text, then fills the content, because both later steps use the
 * binding. The second tip becomes clickable only when the device has no share code and the family
 * member role is not 3. In that case one link opens a web view built from the device model, and
 * the other jumps to device search. Both links dismiss the sheet.
 */
package com.galrenex.business.device.list.pop

import smartconfig.SmartConfigManager

import router.WebViewNavigator

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View

import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.business.device.list.R
import com.galrenex.business.device.list.api.model.DeviceModel
import com.galrenex.business.device.list.databinding.QuecDeviceListGroupOfflineBinding
import com.galrenex.business.family.api.model.FamilyModel
import com.galrenex.oem.config.utils.QuecDarkModeUtil
import com.galrenex.ui.config.R.color

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 离线 弹框
 */
class OfflinePopup(context: Context, val familyDeviceModel: DeviceModel, private val familyModel: FamilyModel) : BasePopupWindow(context) {
    private var binding: QuecDeviceListGroupOfflineBinding

    init {
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow())
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow())
        setContentView(R.layout.quec_device_list_group_offline)
        // The binding can only be made after setContentView, because contentView exists only from
        // that point; bindListeners and setupContent both depend on it.
        binding = QuecDeviceListGroupOfflineBinding.bind(contentView)
        setPopupGravity(Gravity.BOTTOM)
        bindListeners()
        setupContent()
    }

    private fun buildClickableTip() {
        val text1 = context.getString(R.string.quec_group_offline_tip_2_1)
        val text2 = context.getString(R.string.quec_group_offline_tip_2_2)
        val text3 = context.getString(R.string.quec_group_offline_tip_2_3)
        val text4 = context.getString(R.string.quec_group_offline_tip_2_4)
        // The spans are placed by piece lengths. For pieces of length 5, 4, 6 and 3, the help span
        // covers [5,9), which is text2, and the wifi span covers [15,18), which is text4; text1
        // and text3 stay plain.
        val span: SpannableString = SpannableString(text1 + text2 + text3 + text4)

        val helpSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Serializes the whole device model to JSON for the web view, then closes the
                // sheet.
                WebViewNavigator.openUrl(context, GsonUtil.toJson2(familyDeviceModel), true)
                dismiss()
            }

            override fun updateDrawState(ds: TextPaint) {
                // linkColor is set before super, because super copies linkColor into the text
                // color. Underline is cleared after super, because super turns it on.
                ds.linkColor = context.resources.getColor(color.M1)
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        val wifiSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Jumps to device search from the offline tip, then dismisses the sheet.
                SmartConfigManager.getInstance().jumpToDeviceSearch(context,0)
                dismiss()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.linkColor = context.resources.getColor(color.M1)
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        span.setSpan(helpSpan, text1.length, (text1 + text2).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(wifiSpan, span.length - text4.length, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tip2Text.text = span
        // Without LinkMovementMethod the TextView would not forward taps to the ClickableSpans.
        binding.tip2Text.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupContent() {
        val tip1 = context.getString(R.string.quec_group_offline_tip_1)
        binding.tip1Text.text = tip1
        // Picks the dark or light offline icon to match the current dark-mode setting.
        if (QuecDarkModeUtil.isDarkMode(context)) {
            binding.deviceOfflineIcon.setImageResource(R.mipmap.quec_device_list_group_offline_dark)
        } else {
            binding.deviceOfflineIcon.setImageResource(R.mipmap.quec_device_list_group_offline)
        }
        val text2: String = context.getString(R.string.quec_group_offline_tip_2_share_or_normal)
        // TextUtils.isEmpty treats a null shareCode as empty, so unshared devices get the links
        // unless the member role is 3.
        if (TextUtils.isEmpty(familyDeviceModel.shareCode) && familyModel.memberRole != 3) {
            buildClickableTip()
        } else {
            binding.tip2Text.text = text2
        }
    }

    private fun bindListeners() {
        // Cancel only dismisses the sheet; no result is reported anywhere.
        binding.cancelText.setOnClickListener {
            dismiss()
        }
    }
}
