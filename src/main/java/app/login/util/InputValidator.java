/*
 * Each check trims its input and matches a precompiled pattern, except the password, which is
 * measured untrimmed.
 */
package app.login.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Format checks of what the login screens take in: phone number, e-mail address, password.
 */
public class InputValidator {
    /**
     * 5 to 15 digits with no plus sign: "12345" passes, while "+12345" and "1234" fail.
     */
    private static final Pattern PHONE = Pattern.compile("^\\d{5,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 6 to 20 characters, as the screens enable their button from 6 on.
     */
    public static boolean isValidPassword(String password) {
        // The length counts UTF-16 units, spaces included.
        return !TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 20;
    }

    /**
     * Gives the same result as isValidPhone, as isEmailValid does with isValidEmail.
     */
    public static boolean isPhoneValid(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isEmailValid(String email) {
        return isValidEmail(email);
    }
}
