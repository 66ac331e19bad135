/*
 * Shows a bottom-anchored popup with a wheel of privacy term times and reports the chosen index
 * when the user confirms. The wheel's scroll-finished callback stores the settled position in
 * selectedIndex. The confirm button then passes that index, with the wheel view, to the outer
 * listener through its onScrolling method. setTerms fills the wheel and resets the index, and it
 * needs the binding that onViewCreated creates.
 */
package com.galrenex.business.privacy.policy.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.galrenex.app.usersdk.bean.PrivacyServiceTermBean
import com.galrenex.business.privacy.policy.R
import com.galrenex.business.privacy.policy.databinding.QuecPrivacyPolicyHistoryPopupBinding
import ui.picker.WheelScrollListener
import razerdp.basepopup.BasePopupWindow

class AppPrivacyHistoryPopup constructor(context: Context, private val listener: WheelScrollListener?) : BasePopupWindow(context) {
    /**
     * Assigned in onViewCreated, so calling setTerms before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: QuecPrivacyPolicyHistoryPopupBinding
    /**
     * Stays 0 until a scroll finishes, so confirming without scrolling reports the first term.
     */
    private var selectedIndex = 0

    init {
        setPopupGravity(Gravity.BOTTOM)
        setOutSideDismiss(true)
        setBackPressEnable(true)
        setContentView(R.layout.quec_privacy_policy_history_popup)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = QuecPrivacyPolicyHistoryPopupBinding.bind(contentView)
        initListeners()
    }

    private fun initListeners() {
        binding.sureButton.setOnClickListener { v: View -> onConfirmClick(v) }
        binding.wheelView.setOnWheelChangedListener(object : WheelScrollListener {
            override fun onScrollStarted(view: WheelView, position: Int) {}
            override fun onScrolling(view: WheelView, position: Int) {}

            override fun onScrollFinished(view: WheelView, position: Int) {
                selectedIndex = position
            }

            override fun onItemSelected(view: WheelView) {}
        })
    }

    private fun onConfirmClick(v: View) {
        // The constructor's listener doubles as the result callback, and the chosen index arrives
        // as the position argument of onScrolling.
        listener?.onScrolling(binding.wheelView, selectedIndex)
    }

    fun setTerms(list: List<PrivacyServiceTermBean>?) {
        selectedIndex = 0
        // Wheel position i maps to list[i] because each term contributes its time as the label; a
        // null or empty list resets the index but leaves the wheel's earlier data shown.
        if (!list.isNullOrEmpty()) {
            binding.wheelView.setData(list.map { it.time })
        }
    }
}
