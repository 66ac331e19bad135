/*
 * Static clock that returns epoch milliseconds from System.currentTimeMillis.
 */
package time;

/**
 * Wall clock used for message transaction ids.
 */
public final class Clock {

    private Clock() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
