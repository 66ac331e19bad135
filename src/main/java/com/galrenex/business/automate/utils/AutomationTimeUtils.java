/*
 * Turns automation schedule data into display text and a time model. A repeat string of
 * comma-separated day numbers 1 to 7 decides the repeat type: empty means once, all seven in order
 * means every day, and anything else means chosen weekdays. getRepeatLabel, getRepeatDesc and
 * createTimeModel share that mapping, and the weekday text comes from getWeekdayNames.
 */
package com.galrenex.business.automate.utils;

import android.content.Context;
import android.text.TextUtils;

import com.galrenex.basic.common.utils.TimeZoneUtils;
import com.galrenex.business.automate.R;
import com.galrenex.sdk.automate.api.model.QuecAutomationTimeModel;

/**
 * 时间工具类，负责根据重复类型、时间字符串及时区生成TimeModel对象
 */
public class AutomationTimeUtils {
    /**
     * 获取重复类型对应的文本描述
     *
     * @param repeatType 重复类型
     * @param extendData 扩展数据（如自定义星期）
     * @return 重复类型文本
     */
    public static String getRepeatLabel(Context context, int repeatType, String extendData) {
        // Types 0, 1 and 2 match the values set by createTimeModel; any other type yields an empty
        // label.
        switch (repeatType) {
            case 0:
                return context.getString(R.string.quec_once_only);
            case 1:
                return context.getString(R.string.quec_automate_every_day);
            case 2:
                return getWeekdayNames(context, extendData);
            default:
                return "";
        }
    }


    /**
     * 生成自动化规则时间模型
     *
     * @param timeStr    时间字符串（如10:30）
     * @param repeatDays 重复天数
     * @param timeZone   时区
     * @return QuecAutomationTimeModel对象
     */
    public static QuecAutomationTimeModel createTimeModel(String timeStr, String repeatDays, String timeZone) {
        int repeatType;
        if (!TextUtils.isEmpty(repeatDays)) {
            // Only this exact string counts as every day, so a reordered list such as
            // "7,1,2,3,4,5,6" becomes type 2.
            if (repeatDays.equals("1,2,3,4,5,6,7")) {
                // 每天
                repeatType = 1;
            } else {
                // 其他
                repeatType = 2;
            }
        } else {
            // 一次
            repeatType = 0;
        }
        // An empty zone falls back to the value from TimeZoneUtils.getDefaultTimeZone().
        if (TextUtils.isEmpty(timeZone)) {
            timeZone = TimeZoneUtils.getDefaultTimeZone();
        }
        return new QuecAutomationTimeModel(repeatType, timeStr, repeatDays, timeZone);
    }


    public static String getRepeatDesc(Context context, String repeat) {
        // A switch on a String throws NullPointerException for null, while getWeekdayNames returns
        // an empty string for null.
        switch (repeat) {
            case "":
                return context.getString(R.string.quec_once_only);
            case "1,2,3,4,5,6,7":
                return context.getString(R.string.quec_automate_every_day);
            default:
                return getWeekdayNames(context, repeat);
        }
    }

    public static String getDelayMessage(Context context, int delayMinutes) {
        // Splits the minutes into whole hours and a remainder, e.g. 135 gives 2 and 15, both
        // passed as strings to the localized format.
        int hours = delayMinutes / 60;
        int minutes = delayMinutes % 60;
        return String.format(context.getString(R.string.quec_auto_delay_msg), hours + "", minutes + "");
    }

    public static String getWeekdayNames(Context context, String repeatDays) {
        if (TextUtils.isEmpty(repeatDays)) {
            return "";
        }
        // Only the whole string is trimmed, so a part such as " 2" matches no case and is dropped.
        String[] daysArr = repeatDays.trim().split(",");
        if (daysArr == null) return "";
        String result = "";
        for (String day : daysArr) {
            // Unknown day values are skipped and add no separator.
            switch (day) {
                case "1":
                    result = result + "、" + context.getString(R.string.quec_monday);
                    break;
                case "2":
                    result = result + "、" + context.getString(R.string.quec_tuesday);
                    break;
                case "3":
                    result = result + "、" + context.getString(R.string.quec_wednesday);
                    break;
                case "4":
                    result = result + "、" + context.getString(R.string.quec_thursday);
                    break;
                case "5":
                    result = result + "、" + context.getString(R.string.quec_friday);
                    break;
                case "6":
                    result = result + "、" + context.getString(R.string.quec_saturday);
                    break;
                case "7":
                    result = result + "、" + context.getString(R.string.quec_sunday);
                    break;
            }
        }
        // Each name was added with a leading separator, so removing the first one turns "1,3" into
        // Monday、Wednesday.
        return result.replaceFirst("、", "");
    }

}
