/*
 * Converts between text and bytes in a named charset and forwards hex requests to ByteArrayUtils;
 * toHex and bytesToHex give the same result.
 */
package com.galrenex.basic.common.utils;

import java.nio.charset.Charset;

/**
 * Text and hex conversions for byte arrays.
 */
public class ByteTextUtils {

    public static byte[] encodeString(String text, String charsetName) {
        // Charset.forName throws for an unknown or unsupported name rather than falling back.
        return text.getBytes(Charset.forName(charsetName));
    }

    public static String decodeString(byte[] bytes, String charsetName) {
        return new String(bytes, Charset.forName(charsetName));
    }

    /**
     * Upper-case hex, two digits per byte; null gives "".
     */
    public static String toHex(byte[] bytes) {
        return ByteArrayUtils.toHexString(bytes);
    }

    public static String bytesToHex(byte[] bytes) {
        return ByteArrayUtils.toHexString(bytes);
    }
}
