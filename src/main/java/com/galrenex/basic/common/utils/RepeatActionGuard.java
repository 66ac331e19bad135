package com.galrenex.basic.common.utils;

/**
 * 防止相同参数短时间内重复相同操作的检测器
 *
 */
public class RepeatActionGuard {

    /**
     * State is static and holds one key, so all callers share it and any new key resets the
     * window.
     */
    private static long lastTime = 0L;
    private static int lastKey = -1;

    /**
     * 判断是否与上次操作是相同参数的重复操作
     *
     * @param key        操作的唯一标识
     * @param intervalMs 检测间隔时间（毫秒）
     * @return true 表示重复操作，false 表示非重复操作
     */
    public static boolean isRepeatWithin(int key, long intervalMs) {
        long now = System.currentTimeMillis();
        long diff = now - lastTime;
        // A repeat does not refresh lastTime, so the window counts from the last accepted action.
        // With 1500 ms, taps at 0, 1000 and 1600 ms give accepted, repeat, accepted.
        boolean isRepeat = (lastKey == key) && (lastTime > 0L) && (diff < intervalMs);
        if (!isRepeat) {
            // 不是重复操作，更新记录
            lastTime = now;
            lastKey = key;
        }
        return isRepeat;
    }

    /**
     * 使用默认间隔（1500ms）的简化方法
     *
     * @param key 操作的唯一标识
     * @return true 表示重复操作，false 表示非重复操作
     */
    public static boolean isRepeatClick(int key) {
        return isRepeatWithin(key, 1500L);
    }

}
