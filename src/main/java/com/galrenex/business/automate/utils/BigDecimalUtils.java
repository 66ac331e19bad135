package com.galrenex.business.automate.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {

    /**
     * 提供精确减法运算
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static String subtract2(String v1, String v2) {
        // Throws NumberFormatException for empty or non-numeric text; parsing from strings keeps
        // the exact decimal digits given.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).toString();
    }


    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static String add2(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).toString();
    }

}
