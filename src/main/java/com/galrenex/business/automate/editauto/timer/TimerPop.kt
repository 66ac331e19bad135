/*
 * Shows a bottom popup for picking an hour and a minute on two non-cyclic wheels, plus a
 * repeat-days value chosen in a nested AutoDayOfWeekPop. When the content view is created,
 * onViewCreated binds the layout and calls bindListeners. bindListeners wires the clicks, fills in
 * defaults for initTime and initDate, places the wheels from initTime and shows the repeat
 * description. The back and confirm controls hand this popup to the DialogCallback, which can then
 * read getSelectedTime() and getInitDate(). initDate is shared mutable state: it is replaced
 * whenever the day-of-week popup is confirmed, and then shown again.
 */
package com.galrenex.business.automate.editauto.timer

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import app.group.listener.DialogCallback
import app.log.Logger2
import com.contrarywind.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.galrenex.business.automate.R
import com.galrenex.business.automate.databinding.QuecAutoTimerSelectTimeDialogBinding
import com.galrenex.business.automate.editauto.widget.AutoBottomPopup
import com.galrenex.business.automate.utils.AutomationTimeUtils
import com.galrenex.ui.config.R as ConfigR
import util.TimeUtils
import com.contrarywind.listener.OnItemSelectedListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * 定时动作弹窗
 */
class TimerPop(
    private var context: Context?,
    private var initTime: String?,
    private var initDate: String?,
    private var listener: DialogCallback<TimerPop>?
) : AutoBottomPopup<Pair<String, String>>(context, listener) {
    /**
     * Assigned only in onViewCreated, so every method that touches it, getSelectedTime included,
     * must run after the content view exists.
     */
    private lateinit var binding: QuecAutoTimerSelectTimeDialogBinding

    init {
        setContentView(R.layout.quec_auto_timer_select_time_dialog)

    }

    /**
     * Applies the styling shared by both wheels. select is the starting index, and because both
     * lists start at 0, the index equals the hour or minute value itself.
     */
    private fun setupWheel(wv: WheelView, list: List<String>, select: Int, listener: OnItemSelectedListener) {
        wv.setLineSpacingMultiplier(2.8f)
        wv.setTextSize(18f)
        wv.setItemsVisibleCount(5)
        wv.setDividerWidth(0)
        wv.setTypeface(Typeface.DEFAULT)
        wv.setCyclic(false)
        wv.setAdapter(ArrayWheelAdapter(list))
        wv.currentItem = select
        wv.setOnItemSelectedListener(listener)
    }

    private fun bindListeners() {
        // The back icon calls the listener's onDialogShown with this popup, and the confirm text
        // calls onDialogDismissed.
        binding.ivBack.setOnClickListener {
            listener?.onDialogShown(this)
        }
        binding.tvConfirm.setOnClickListener {
            listener?.onDialogDismissed(this)
        }

        binding.llTimerDate.setOnClickListener {
            // The day popup is seeded with the current initDate. Only its onDialogDismissed path
            // copies getSelectedDays() into initDate and refreshes the text. onDialogShown just
            // closes it and leaves initDate unchanged.
            AutoDayOfWeekPop(context, initDate, object : DialogCallback<AutoDayOfWeekPop> {
                override fun onDialogShown(dialog: AutoDayOfWeekPop) {
                    dialog.dismiss()
                }

                override fun onDialogDismissed(dialog: AutoDayOfWeekPop) {
                    dialog.dismiss()
                    initDate = dialog.getSelectedDays()
                    refreshRepeatText()
                }
            }).showPopupWindow()
        }
        // These defaults must run before the pickers are built, so that the HH:mm parse below gets
        // the current time instead of empty input.
        if (TextUtils.isEmpty(initTime)) {
            initTime = TimeUtils.currentTime()
        }

        // A null initDate is turned into an empty string, so getRepeatDesc and getInitDate never
        // receive null.
        if (TextUtils.isEmpty(initDate)) {
            initDate = ""
        }

        initHourPicker()
        initMinutePicker()
        refreshRepeatText()
    }

    private fun initMinutePicker() {
        val arrayListMinutes = ArrayList<String>()
        var posMin = 0
        val minString = getContext().getString(ConfigR.string.quec_minute)
        for (valueMin in 0..59) {
            arrayListMinutes.add("$valueMin$minString")
        }
        try {
            // For example, initTime "07:30" parses to minute 30, which becomes the starting index.
            // Text that does not match HH:mm is logged and leaves the wheel at index 0.
            val formatter = SimpleDateFormat("HH:mm")
            val date = formatter.parse(initTime)
            val calendar = Calendar.getInstance()
            calendar.time = date
            posMin = calendar.get(Calendar.MINUTE)
        } catch (e: ParseException) {
            Logger2.error("TimerSelectActionPop", " initMin $e")
        }
        // The listener does nothing on purpose; the minute is taken from currentItem when it is
        // needed.
        setupWheel(binding.wheelViewMinute, arrayListMinutes, posMin) {
            // the selection is read in getSelectedTime()
        }
    }

    private fun refreshRepeatText() {
        binding.tvContent.setText(AutomationTimeUtils.getRepeatDesc(getContext(), initDate))
    }

    private fun initHourPicker() {
        val arrayListHours = ArrayList<String>()
        var posHour = 0
        val hoursString = getContext().getString(ConfigR.string.quec_hour)
        for (valueHour in 0..23) {
            arrayListHours.add("$valueHour$hoursString")
        }
        try {
            // With "07:30" the hour wheel starts at index 7, whose label is "7" followed by the
            // localized hour suffix.
            val formatter = SimpleDateFormat("HH:mm")
            val date = formatter.parse(initTime)
            val calendar = Calendar.getInstance()
            calendar.time = date
            posHour = calendar.get(Calendar.HOUR_OF_DAY)
        } catch (e: ParseException) {
            Logger2.error("TimerSelectActionPop", " initHour $e")
        }
        setupWheel(binding.wheelViewHour, arrayListHours, posHour) {
            // the selection is read in getSelectedTime()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = QuecAutoTimerSelectTimeDialogBinding.bind(contentView)
        bindListeners()
    }

    fun getInitDate(): String? {
        return initDate
    }

    /**
     * Builds the result from wheel indices, not labels, padding each to two digits. Hour index 7
     * and minute index 5 give "07:05", the same HH:mm shape that initTime is parsed with.
     */
    fun getSelectedTime(): String {
        val selectHour = binding.wheelViewHour.currentItem
        val selectMinute = binding.wheelViewMinute.currentItem
        val strSelectHour = String.format("%02d", selectHour)
        val strSelectMinute = String.format("%02d", selectMinute)
        return StringBuilder().append(strSelectHour).append(":").append(strSelectMinute).toString()
    }
}
