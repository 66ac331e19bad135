/*
 * Caps a value at max, then raises it to min, so it lands in [min, max].
 */
package app.device;

/**
 * Keeps a data-point value inside the min/max range of its TSL spec.
 */
public class DataPointClamp {

    public static long clampLong(long value, long min, long max) {
        // E.g. 15 in [0, 10] gives 10; if min exceeds max, min wins.
        return Math.max(min, Math.min(max, value));
    }

    public static double clampDouble(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
