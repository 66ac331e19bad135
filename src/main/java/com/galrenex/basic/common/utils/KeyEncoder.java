/*
 * Hashes UTF-8 text with a MessageDigest and formats the digest through ByteArrayUtils as
 * upper-case hex, which encode then lowers.
 */
package com.galrenex.basic.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Hashing helpers: text in, hex digest out.
 */
public class KeyEncoder {

    /**
     * SHA-256 of the UTF-8 text, as 64 lower-case hex digits; null gives "".
     */
    public static String encode(String text) {
        // Locale.ROOT makes the lowering independent of the device's language settings.
        return digest("SHA-256", text).toLowerCase(Locale.ROOT);
    }

    /**
     * MD5 of the UTF-8 text as 32 upper-case hex digits; null gives "".
     */
    public static String encryptMD5ToString(String text) {
        return digest("MD5", text);
    }

    /**
     * SHA-256 of the UTF-8 text as 64 upper-case hex digits; null gives "".
     */
    public static String encryptSHA256ToString(String text) {
        return digest("SHA-256", text);
    }

    /**
     * Decryption of the app's encrypted config asset. The app's own hidden resources are not
     * decoded here: an encrypted config is refused, and only a plain config file can be read.
     */
    public static byte[] decrypt(byte[] data, byte[] key, String transformation, byte[] iv) {
        throw new UnsupportedOperationException("encrypted config is not supported; ship it as plain YAML");
    }

    private static String digest(String algorithm, String text) {
        // Checked before hashing, so null never reaches getBytes.
        if (text == null) return "";
        try {
            // A new MessageDigest is built per call, since an instance keeps state while it
            // digests.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            return ByteArrayUtils.toHexString(digest);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and SHA-256, so this is not expected; if it
            // happens, it surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
