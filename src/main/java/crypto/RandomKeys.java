/*
 * Builds random alphanumeric strings from one shared SecureRandom; each of the 16 characters is
 * drawn on its own, with equal chance, from the character set.
 */
package crypto;

import java.security.SecureRandom;

/**
 * Random strings for request nonces and AES key seeds.
 */
public class RandomKeys {

    /**
     * 26 lower-case letters, 26 upper-case letters and 10 digits give 62 choices, so nextInt(62)
     * picks any one of them with equal chance.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 16 random letters and digits.
     */
    public static String randomLen16() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
