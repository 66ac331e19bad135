/*
 * Shows a bottom popup with two wheels, minutes and seconds from 0 to 59, to choose a delay. It
 * starts from delayTime split into minutes and seconds. Every wheel change re-reads both wheels,
 * keeps confirm disabled at a total of zero and rewrites the subtitle. getTotalSecond exposes the
 * chosen delay in seconds. The two buttons report to the listener, and the clicked flag makes sure
 * only the first tap of either one reports.
 */
package com.galrenex.business.automate.editauto.timer

import android.content.Context
import android.graphics.Typeface
import android.view.View

import com.contrarywind.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.galrenex.business.automate.R
import com.galrenex.business.automate.databinding.QuecAutoDialogDelayTimeBinding
import com.galrenex.business.automate.editauto.widget.AutoBottomPopup

import app.group.listener.DialogCallback

class DelayPop(context: Context, delayTime: Int, listener: DialogCallback<DelayPop>?) : AutoBottomPopup<Int>(context, listener) {

    /**
     * Shared by cancel and confirm, so after one report neither button reports again while this
     * popup exists.
     */
    private var clicked = false
    /**
     * Initial delay in seconds, used only to position the wheels.
     */
    private var delayTime = 0
    private var listener : DialogCallback<DelayPop>? = null
    init {
        this.delayTime = delayTime
        this.listener = listener
        setContentView(R.layout.quec_auto_dialog_delay_time)
    }

    /**
     * The index is ignored; state is recomputed from both wheels, because the total depends on
     * both.
     */
    private fun onSecondChanged(index: Int) {
        updateConfirmState()
        refreshSubtitle()
    }

    private fun onMinuteChanged(index: Int) {
        updateConfirmState()
        refreshSubtitle()
    }

    private fun onCancelClick(view: View) {
        if (!clicked) {
            clicked = true
            listener?.onDialogShown(this)
        }

    }

    private fun onConfirmClick(view: View) {
        if (!clicked) {
            clicked = true
            listener?.onDialogDismissed(this)
        }

    }



    /**
     * The wheels must be set up before updateConfirmState and refreshSubtitle, since both read the
     * wheels' currentItem.
     */
    private fun initView() {

        binding.ivBack.setOnClickListener {
            onCancelClick(it)
        }


        binding.tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }



        setupSecondWheel()
        setupMinuteWheel()

        updateConfirmState()
        refreshSubtitle()

    }

    /**
     * Assigned in onViewCreated; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private  lateinit var binding : QuecAutoDialogDelayTimeBinding



    // A delay of zero cannot be confirmed
    private fun updateConfirmState() {
        // For example, 0 min 0 s disables confirm, while 0 min 1 s or 1 min 0 s enables it.
        if (binding.wheelViewMin.currentItem == 0 && binding.wheelViewSecond.currentItem == 0) {
            binding.tvConfirm.isEnabled = false
            binding.tvConfirm.alpha = 0.3f
        } else {
            binding.tvConfirm.isEnabled = true
            binding.tvConfirm.alpha = 1f
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = QuecAutoDialogDelayTimeBinding.bind(contentView)
        initView()

    }


    private fun setupMinuteWheel() {
        val minuteItems = mutableListOf<String>()
        val minUnit = context.getString(com.galrenex.ui.config.R.string.quec_minute)
        for (i in 0..59) {
            minuteItems.add("$i$minUnit")
        }
        // For example, 125 seconds gives minute index 2.
        val defaultMinute = delayTime / 60

        setupWheel(binding.wheelViewMin, minuteItems, defaultMinute) { index -> onMinuteChanged(index) }
    }

    private fun setupSecondWheel() {
        val secondItems = mutableListOf<String>()
        val secUnit = context.getString(com.galrenex.ui.config.R.string.quec_second)
        for (i in 0..59) {
            secondItems.add("$i$secUnit")
        }
        // For example, 125 seconds gives second index 5.
        val defaultSecond = delayTime % 60

        setupWheel(binding.wheelViewSecond, secondItems, defaultSecond) { index -> onSecondChanged(index) }
    }

    private fun setupWheel(
        wheelView: WheelView,
        items: MutableList<String>,
        defaultPosition: Int,
        listener: OnItemSelectedListener
    ) {
        wheelView.setLineSpacingMultiplier(2.7f)
        wheelView.setItemsVisibleCount(5)
        wheelView.setDividerWidth(0)
        wheelView.setTypeface(Typeface.DEFAULT)
        // The wheel is non-cyclic, so 0 and 59 are hard ends.
        wheelView.setCyclic(false)
        wheelView.adapter = ArrayWheelAdapter(items)
        // The items start at 0, so the wheel index equals the number of minutes or seconds shown.
        wheelView.currentItem = defaultPosition
        wheelView.setOnItemSelectedListener(listener)
    }

    private fun refreshSubtitle() {
        val totalSecond = getTotalSecond()
        val minute = totalSecond / 60
        val second = totalSecond % 60
        // The format string receives two integer arguments, minutes then seconds.
        binding.tvContent.text = String.format(context.getString(R.string.quec_auto_delay_subtitle), minute, second)
    }

    /**
     * Since index equals value, wheel positions 2 and 5 give 2 * 60 + 5 = 125; the largest result
     * is 3599.
     */
    fun getTotalSecond(): Int {
        val minute = binding.wheelViewMin.currentItem
        val second = binding.wheelViewSecond.currentItem
        return minute * 60 + second
    }

}
