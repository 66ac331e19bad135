/*
 * Tries Number, then Boolean, then the trimmed text as a boolean word or a decimal number.
 */
package app.device;

/**
 * Reads a data-point value (a Number, a Boolean or its text form) as a long.
 */
public class DataPointLongReader {

    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        String text = String.valueOf(value).trim();
        if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
            return Boolean.parseBoolean(text) ? 1 : 0;
        }
        // Fractions are cut toward zero, so "2.9" gives 2 and "-2.9" gives -2; null becomes the
        // text "null", which, like any non-number, throws NumberFormatException.
        return (long) Double.parseDouble(text);
    }
}
