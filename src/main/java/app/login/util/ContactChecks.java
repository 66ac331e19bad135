/*
 * Loose checks: "a@" counts as an e-mail, and "+123" or " 123 " count as a phone number.
 */
package app.login.util;

/**
 * Tells which kind of account was typed: an e-mail has an "@", a phone number is digits only.
 */
public class ContactChecks {

    public static boolean isEmail(String account) {
        return account != null && account.contains("@");
    }

    public static boolean isPhone(String account) {
        // Blank text such as "  " passes isEmpty but trims to "", which the pattern rejects.
        return account != null && !account.isEmpty() && account.trim().matches("\\+?\\d+");
    }
}
