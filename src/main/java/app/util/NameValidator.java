/*
 * Returns true only for non-empty strings made of ASCII letters, digits and CJK characters U+4E00
 * to U+9FA5.
 */
package app.util;

import java.util.regex.Pattern;

public class NameValidator {

    public static boolean isAlphanumericChinese(String str) {

        String regex = "^[a-z0-9A-Z\\u4e00-\\u9fa5]+$";

        return Pattern.compile(regex).matcher(str).matches();

    }
}
