package com.galrenex.basic.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing helpers: text in, lower-case hex digest out.
 */
public class KeyEncoder {

    /**
     * SHA-256 of the UTF-8 text, as 64 lower-case hex digits; null gives "".
     */
    public static String encode(String text) {
        if (text == null) return "";
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return ByteArrayUtils.toHexString(digest).toLowerCase(java.util.Locale.ROOT);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
