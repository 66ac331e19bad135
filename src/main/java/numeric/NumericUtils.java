/*
 * Static helpers that test whether a string parses as int, float or double, and that add or
 * subtract decimal strings exactly with BigDecimal. The tests return false for null or empty input
 * and print the stack trace of a parse failure.
 */
package numeric;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumericUtils {

    public static boolean isInteger(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            // Base 10 with an optional sign, within int range, so "2147483648" and "1.0" both give
            // false.
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isFloat(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            // Float.parseFloat trims whitespace and accepts forms such as "NaN", "Infinity" and
            // "1.5f", so all of these count as floats.
            Float.parseFloat(str);
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * @return value1与value2的差
     */
    public static String subtract3(String value1, String value2) {
        // Null or non-numeric input throws. The result keeps the larger scale, so "1.50" minus
        // "0.5" gives "1.00".
        BigDecimal bigDecimal1 = new BigDecimal(value1);
        BigDecimal bigDecimal2 = new BigDecimal(value2);
        return bigDecimal1.subtract(bigDecimal2).toString();
    }

    /**
     * @return value1与value2的和
     */
    public static String add3(String value1, String value2) {
        BigDecimal bigDecimal1 = new BigDecimal(value1);
        BigDecimal bigDecimal2 = new BigDecimal(value2);
        // For example, "1.5" plus "2.25" gives "3.75"; toString may use exponent notation, such as
        // "1E+3" for a negative scale.
        return bigDecimal1.add(bigDecimal2).toString();
    }

}
