/*
 * Reports the device's default time zone and its locale country as strings, read afresh on each
 * call; three of the getters return the same zone ID.
 */
package com.galrenex.basic.common.utils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备当前时区与地区信息（每次调用时读取，跟随系统时区变化）
 */
public final class TimeZoneUtils {

    private TimeZoneUtils() {
    }

    /**
     * 时区 ID，例如 Asia/Shanghai
     */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getDefaultTimeZone() {
        return getTimeZone();
    }

    public static String getTimeZoneId() {
        return getTimeZone();
    }

    /**
     * 时区的显示名，例如 China Standard Time
     */
    public static String getTimeZoneName() {
        TimeZone zone = TimeZone.getDefault();
        return zone.getDisplayName(zone.inDaylightTime(new java.util.Date()), TimeZone.LONG, Locale.getDefault());
    }

    /**
     * 与 GMT 的偏差，例如 GMT+08:00
     */
    public static String getGmtDifference() {
        // The offset at the current instant includes daylight saving. E.g. 19,800,000 ms gives 330
        // minutes, abs/60 = 5 and abs%60 = 30, so GMT+05:30; -210 minutes gives GMT-03:30, because
        // the sign is taken apart and both parts stay positive.
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        int abs = Math.abs(offsetMinutes);
        return String.format(Locale.US, "GMT%s%02d:%02d", offsetMinutes < 0 ? "-" : "+", abs / 60, abs % 60);
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
