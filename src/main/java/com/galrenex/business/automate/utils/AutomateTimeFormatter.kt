/*
 * Turns an automation precondition into display text and checks whether a given time falls inside
 * it. The precondition has two parts: an effective time type (day, night, all day or a custom
 * range) and an effective date type (every day, weekly, monthly or a specific date). Both methods
 * read these same precondition fields. A null precondition gives an empty string for display and
 * true for the check.
 */
package com.galrenex.business.automate.utils

import android.content.Context
import com.galrenex.business.automate.R
import com.galrenex.sdk.automate.api.model.QuecAutomationPreconditionModel
import com.galrenex.sdk.automate.api.model.QuecAutomationTimeModel

/**
 * 自动化时间前置条件工具类
 */
class AutomateTimeFormatter {
    companion object {
        /**
         * 获取前置条件文案
         */
        fun formatEffectDescription(
            context: Context,
            prediction: QuecAutomationPreconditionModel?
        ): String {
            // A missing precondition shows nothing rather than a default label.
            if (prediction == null) return ""

            // Date type 0 together with time type 2 is the only pairing shown as one "any time"
            // string instead of two joined parts.
            if (prediction.effectDateType == 0 && prediction.effectTimeType == 2) {
                return context.getString(R.string.quec_automate_effective_time_any)
            }

            // The first part comes from the time type; type 3 joins the raw start and end values,
            // so "08:00" and "18:00" become "08:00-18:00".
            val dateStr = when (prediction.effectTimeType) {
                0 -> context.getString(R.string.quec_automate_day)
                1 -> context.getString(R.string.quec_automate_night)
                2 -> context.getString(R.string.quec_automate_all_day)
                3 -> prediction.startTime + "-" + prediction.endTime
                else -> ""
            }
            // The second part comes from the date type: weekly names the weekdays held in
            // effectDate, monthly wraps effectDate in the month prefix and suffix, and type 3 uses
            // effectDate as it is.
            val timeStr = when (prediction.effectDateType) {
                0 -> context.getString(R.string.quec_automate_every_day)
                3 -> prediction.effectDate
                1 -> context.getString(R.string.quec_automate_every_week) +
                        AutomationTimeUtils.getWeekdayNames(context, prediction.effectDate.toString())

                2 -> context.getString(R.string.quec_automate_every_month) + prediction.effectDate + context.getString(
                    R.string.quec_automate_month_tip
                )

                else -> ""
            }
            // An unknown type leaves its part empty, so the result can start or end with the
            // joining space.
            return "$dateStr $timeStr"
        }

        /**
         * 判断某个时间点是否包含在前置条件中
         */
        fun isTimeInRange(
            data: QuecAutomationTimeModel,
            prediction: QuecAutomationPreconditionModel?
        ): Boolean {
            //前置条件不做限制：默认都可以
            if (prediction == null) return true

            //判断星期是否适用
            if (prediction.effectDateType == 1) {
                // The weekday check is skipped when the time model's dayOfWeek is null or blank;
                // otherwise that string must contain the precondition's effectDate.
                val days = data.dayOfWeek
                if (!days.isNullOrBlank()) {
                    val effectDate = data.dayOfWeek!!
                    if (!effectDate.contains(prediction.effectDate)) {
                        return false
                    }
                }
            }

            //判断时间是否在范围内
            return if (prediction.effectTimeType == 3) {
                // When end is below start, the range wraps past midnight: for a 22:00-06:00 range,
                // 23:00 matches the first clause and 05:00 the second. The time's !! throws if it
                // is null here.
                if (prediction.endTime >= prediction.startTime) {//正向时间段
                    data.time!! >= prediction.startTime && data.time!! <= prediction.endTime
                } else {//逆向时间段
                    data.time!! >= prediction.startTime || data.time!! <= prediction.endTime
                }

            } else true

        }

    }
}
