/*
 * Reports whether the same action id recurs within a time window, keeping the last accepted action
 * in static state shared by every caller.
 */
package com.galrenex.business.automate.utils;

public class ActionDebouncer {

    private static long lastActionTime = 0;
    private static int lastActionId = -1;

    public static boolean isRepeatWithin(int actionId, long timeWindowMs) {
        long currentTime = System.currentTimeMillis();
        boolean repeated = (lastActionId == actionId) &&
                (lastActionTime > 0) &&
                (currentTime - lastActionTime < timeWindowMs);

        // A repeat leaves the stored time untouched, so rapid taps are measured from the first
        // accepted one; for example, taps at t, t+1000 and t+2000 ms with a 1500 ms window give
        // false, true, false.
        if (!repeated) {
            lastActionTime = currentTime;
            lastActionId = actionId;
        }

        return repeated;
    }

    /**
     * 默认防抖时间1.5秒
     */
    public static boolean isRepeated(int actionId) {
        return isRepeatWithin(actionId, 1500);
    }
}
