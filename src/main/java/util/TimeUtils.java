/*
 * Time helpers for automation rules: week-day names from app resources, the current time as HH:mm,
 * and two checks that a rule's timers fit its effective period. Both checks return true when there
 * is nothing to check.
 */
package util;

import android.text.TextUtils;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.automate.R;
import com.galrenex.sdk.automate.api.model.QuecAutomationPreconditionModel;
import com.galrenex.sdk.automate.api.model.QuecAutomationTimeModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 自动化时间工具：星期名称、当前时间（HH:mm）、定时与生效时间段的校验
 */
public final class TimeUtils {

    /**
     * Monday comes first, so day 1 maps to index 0 and day 7 to Sunday.
     */
    private static final int[] WEEK_NAMES = {R.string.quec_monday, R.string.quec_tuesday, R.string.quec_wednesday,
            R.string.quec_thursday, R.string.quec_friday, R.string.quec_saturday, R.string.quec_sunday};

    private TimeUtils() {
    }

    /**
     * 1 为周一 ... 7 为周日；范围外返回空串
     */
    public static String getWeekName(int day) {
        if (day < 1 || day > 7) {
            return "";
        }
        // Read through the application context, so the name follows the app's language.
        return QuecBaseApp.getInstance().getString(WEEK_NAMES[day - 1]);
    }

    /**
     * Same result as getWeekName. getCurrentDate and getDefaultTime below likewise just return
     * currentTime.
     */
    public static String getWeekDayName(int day) {
        return getWeekName(day);
    }

    /**
     * 当前时间 HH:mm
     */
    public static String currentTime() {
        // Locale.US keeps the digits ASCII, so the result compares as a string against stored
        // HH:mm values.
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }

    public static String getCurrentDate() {
        return currentTime();
    }

    public static String getDefaultTime() {
        return currentTime();
    }

    /**
     * 每个定时都落在生效时间段（startTime..endTime，结束早于开始表示跨过零点）内才返回 true；
     * 没有定时或没有时间段时不做限制
     */
    public static boolean checkTimeRange(List<QuecAutomationTimeModel> taskTimes, QuecAutomationPreconditionModel precondition) {
        if (taskTimes == null || precondition == null
                || TextUtils.isEmpty(precondition.getStartTime()) || TextUtils.isEmpty(precondition.getEndTime())) {
            return true;
        }
        String start = precondition.getStartTime();
        String end = precondition.getEndTime();
        for (QuecAutomationTimeModel task : taskTimes) {
            String time = task.getTime();
            // A timer without a time is skipped, not counted as outside the period.
            if (time == null) {
                continue;
            }
            // Plain string comparison works because zero-padded HH:mm strings sort like times.
            // Example: 22:00..06:00 wraps past midnight, so 23:30 passes by start and 05:00 by
            // end, while 12:00 fails both.
            boolean inside = end.compareTo(start) >= 0
                    ? time.compareTo(start) >= 0 && time.compareTo(end) <= 0
                    : time.compareTo(start) >= 0 || time.compareTo(end) <= 0;
            if (!inside) {
                return false;
            }
        }
        return true;
    }

    /**
     * 按周生效时，每个按周重复的定时都要包含生效的星期（effectDate，1~7）
     */
    public static boolean checkWeekDate(List<QuecAutomationTimeModel> taskTimes, QuecAutomationPreconditionModel precondition) {
        if (taskTimes == null || precondition == null || TextUtils.isEmpty(precondition.getEffectDate())) {
            return true;
        }
        for (QuecAutomationTimeModel task : taskTimes) {
            String days = task.getDayOfWeek();
            // This is a substring test: days "1,3,5" contain "3" and pass. A timer with no days is
            // not checked.
            if (!TextUtils.isEmpty(days) && !days.contains(precondition.getEffectDate())) {
                return false;
            }
        }
        return true;
    }
}
