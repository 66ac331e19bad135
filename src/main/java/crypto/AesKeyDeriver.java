/*
 * Turns a request's random text into AES key text; the key depends only on that text, so the same
 * random always yields the same key.
 */
package crypto;

import com.galrenex.basic.common.utils.KeyEncoder;

/**
 * Key derivation for the password encryption: the request's random text gives the AES key.
 */
public class AesKeyDeriver {

    /**
     * The 16-character AES key for a random: the first 16 hex digits of its MD5.
     */
    public static String hashKey(String random) {
        return KeyEncoder.encryptMD5ToString(random).substring(0, 16);
    }
}
